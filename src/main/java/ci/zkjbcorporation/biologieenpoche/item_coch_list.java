/*
 * Plain data holder for one list row, with eight text fields and two int fields set by the
 * constructor and exposed through getters and setters.
 */
package ci.zkjbcorporation.biologieenpoche;

public class item_coch_list {
    /**
     * Package-private, so code in the same package can read or change these fields without the
     * accessors.
     */
    String a_id, b_titre,c_type,d_session,e_version,f_duree,g_dispo,h_valide;
    /**
     * i_duree_s is stored apart from the text f_duree. Nothing here keeps the two consistent, so
     * each setter changes only its own field.
     */
    int i_duree_s,j_color;

    public int getJ_color() {
        return j_color;
    }

    public void setJ_color(int j_color) {
        this.j_color = j_color;
    }

    /**
     * The argument i_dure_s, spelled without the second e, fills the field i_duree_s. Arguments
     * are stored as given, with no null or range checks.
     */
    public item_coch_list(String a_id, String b_titre, String c_type, String d_session, String e_version, String f_duree,
                          String g_dispo, String h_valide,int i_dure_s,int j_color) {
        this.a_id = a_id;
        this.b_titre = b_titre;
        this.c_type = c_type;
        this.d_session = d_session;
        this.e_version = e_version;
        this.f_duree = f_duree;
        this.g_dispo = g_dispo;
        this.h_valide = h_valide;
        this.i_duree_s = i_dure_s;
        this.j_color =j_color;
    }

    public int getI_duree_s() {
        return i_duree_s;
    }

    public void setI_duree_s(int i_duree_s) {
        this.i_duree_s = i_duree_s;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getB_titre() {
        return b_titre;
    }

    public void setB_titre(String b_titre) {
        this.b_titre = b_titre;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getD_session() {
        return d_session;
    }

    public void setD_session(String d_session) {
        this.d_session = d_session;
    }

    public String getE_version() {
        return e_version;
    }

    public void setE_version(String e_version) {
        this.e_version = e_version;
    }

    public String getF_duree() {
        return f_duree;
    }

    public void setF_duree(String f_duree) {
        this.f_duree = f_duree;
    }

    public String getG_dispo() {
        return g_dispo;
    }

    public void setG_dispo(String g_dispo) {
        this.g_dispo = g_dispo;
    }

    public String getH_valide() {
        return h_valide;
    }

    public void setH_valide(String h_valide) {
        this.h_valide = h_valide;
    }
}
