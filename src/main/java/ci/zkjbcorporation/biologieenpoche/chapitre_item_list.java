/*
 * Data record for one chapter row: seven strings set by the constructor in the order a_num to
 * g_valide, with a getter and setter for each. The fields are package-private, so
 * chap_recycl_adapter reads them directly instead of through the getters.
 */
package ci.zkjbcorporation.biologieenpoche;

public class chapitre_item_list {

    String a_num;
    String b_chap;
    String c_chap_lib;
    String d_dispo;
    String e_debut;
    String f_finir;
    String g_valide;

    /**
     * Arguments map one to one onto the fields in declaration order with no checks, so null passes
     * through and shows as "null" in the adapter's rows.
     */
    public chapitre_item_list(String a_num, String b_chap, String c_chap_lib, String d_dispo, String e_debut, String f_finir, String g_valide) {
        this.a_num = a_num;
        this.b_chap = b_chap;
        this.c_chap_lib = c_chap_lib;
        this.d_dispo = d_dispo;
        this.e_debut = e_debut;
        this.f_finir = f_finir;
        this.g_valide = g_valide;
    }

    public String getA_num() {
        return a_num;
    }

    public void setA_num(String a_num) {
        this.a_num = a_num;
    }

    public String getB_chap() {
        return b_chap;
    }

    public void setB_chap(String b_chap) {
        this.b_chap = b_chap;
    }

    public String getC_chap_lib() {
        return c_chap_lib;
    }

    public void setC_chap_lib(String c_chap_lib) {
        this.c_chap_lib = c_chap_lib;
    }

    public String getD_dispo() {
        return d_dispo;
    }

    public void setD_dispo(String d_dispo) {
        this.d_dispo = d_dispo;
    }

    public String getE_debut() {
        return e_debut;
    }

    public void setE_debut(String e_debut) {
        this.e_debut = e_debut;
    }

    public String getF_finir() {
        return f_finir;
    }

    public void setF_finir(String f_finir) {
        this.f_finir = f_finir;
    }

    public String getG_valide() {
        return g_valide;
    }

    public void setG_valide(String g_valide) {
        this.g_valide = g_valide;
    }
}
