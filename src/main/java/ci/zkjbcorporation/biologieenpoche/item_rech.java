/*
 * Plain data holder for one search-list entry: five text fields set by the constructor and exposed
 * through getters and setters.
 */
package ci.zkjbcorporation.biologieenpoche;

public class item_rech {
    /**
     * Package-private and stored as given, so null or empty values pass through unchanged;
     * frag_rech uses "vide" for d_img.
     */
    String a_id,b_titre,c_desc,d_img,e_valide;

    public item_rech(String a_id, String b_titre, String c_desc, String d_img, String e_valide) {
        this.a_id = a_id;
        this.b_titre = b_titre;
        this.c_desc = c_desc;
        this.d_img = d_img;
        this.e_valide = e_valide;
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

    public String getC_desc() {
        return c_desc;
    }

    public void setC_desc(String c_desc) {
        this.c_desc = c_desc;
    }

    public String getD_img() {
        return d_img;
    }

    public void setD_img(String d_img) {
        this.d_img = d_img;
    }

    public String getE_valide() {
        return e_valide;
    }

    public void setE_valide(String e_valide) {
        this.e_valide = e_valide;
    }
}
