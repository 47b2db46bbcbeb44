package ci.zkjbcorporation.biologieenpoche;

import java.util.Comparator;

//    Prenomebt le tri des participant en fonction de leu rang
public class rang_participant implements Comparator<ParticipantList> {
    @Override
    public int compare(ParticipantList a, ParticipantList b)
    {
        // Puts the higher rank first. The result is exact only while the difference fits in an
        // int.
        return  b.getN_rang() - a.getN_rang();
    }
}
