/*
 * Plain data holder for one participant's record in a group session. Its fields carry the names of
 * the keys that Creer_participant_cochage writes under PARICIPANTS, in the same a_ to w_ order.
 * Every field is a String except n_rang, which is an int so it can be compared as a number. The
 * static comparator anombrepoint orders participants by n_rang from highest to lowest; apart from
 * that comparator, the class only stores values.
 */
package ci.zkjbcorporation.biologieenpoche;

import java.util.Comparator;

public class ParticipantList {
    /**
     * Full prefixed session code, the same value used as the session key.
     */
    String a_id_coche_botanique;
    String b_id_initiateur;
    String c_id_participant;
    String d_code_scanner;
    /**
     * Short code that the host shows and shares.
     */
    String e_link;
    String f_pseudo;
    String g_photo;
    String h_appreciation;
    /**
     * Score fields are kept as text, matching the "0" strings written when an entry is first
     * created.
     */
    String i_correct;
    String j_incorrect;
    String k_total_cumul;
    String l_temps_restant;
    String m_pourcentage;
    /**
     * Kept as an int, unlike the other counters, because anombrepoint subtracts it directly.
     */
    int n_rang;
    String o_abandon;
    String p_terminer;
    String q_encours;
    String r_titrez;
    String s_typez;
    String t_sessionz;
    String u_versionz;
    String v_dureez;
    String w_temps_s;

    /**
     * Takes all 23 fields by position, in declaration order. Many adjacent parameters are Strings,
     * so two swapped arguments still compile; callers must follow the a_ to w_ sequence.
     */
    public ParticipantList(String a_id_coche_botanique, String b_id_initiateur, String c_id_participant, String d_code_scanner, String e_link, String f_pseudo, String g_photo, String h_appreciation, String i_correct, String j_incorrect, String k_total_cumul, String l_temps_restant, String m_pourcentage, int n_rang, String o_abandon, String p_terminer, String q_encours, String r_titrez, String s_typez, String t_sessionz, String u_versionz, String v_dureez, String w_temps_s) {
        this.a_id_coche_botanique = a_id_coche_botanique;
        this.b_id_initiateur = b_id_initiateur;
        this.c_id_participant = c_id_participant;
        this.d_code_scanner = d_code_scanner;
        this.e_link = e_link;
        this.f_pseudo = f_pseudo;
        this.g_photo = g_photo;
        this.h_appreciation = h_appreciation;
        this.i_correct = i_correct;
        this.j_incorrect = j_incorrect;
        this.k_total_cumul = k_total_cumul;
        this.l_temps_restant = l_temps_restant;
        this.m_pourcentage = m_pourcentage;
        this.n_rang = n_rang;
        this.o_abandon = o_abandon;
        this.p_terminer = p_terminer;
        this.q_encours = q_encours;
        this.r_titrez = r_titrez;
        this.s_typez = s_typez;
        this.t_sessionz = t_sessionz;
        this.u_versionz = u_versionz;
        this.v_dureez = v_dureez;
        this.w_temps_s = w_temps_s;
    }

    public String getA_id_coche_botanique() {
        return a_id_coche_botanique;
    }

    public void setA_id_coche_botanique(String a_id_coche_botanique) {
        this.a_id_coche_botanique = a_id_coche_botanique;
    }

    public String getB_id_initiateur() {
        return b_id_initiateur;
    }

    public void setB_id_initiateur(String b_id_initiateur) {
        this.b_id_initiateur = b_id_initiateur;
    }

    public String getC_id_participant() {
        return c_id_participant;
    }

    public void setC_id_participant(String c_id_participant) {
        this.c_id_participant = c_id_participant;
    }

    public String getD_code_scanner() {
        return d_code_scanner;
    }

    public void setD_code_scanner(String d_code_scanner) {
        this.d_code_scanner = d_code_scanner;
    }

    public String getE_link() {
        return e_link;
    }

    public void setE_link(String e_link) {
        this.e_link = e_link;
    }

    public String getF_pseudo() {
        return f_pseudo;
    }

    public void setF_pseudo(String f_pseudo) {
        this.f_pseudo = f_pseudo;
    }

    public String getG_photo() {
        return g_photo;
    }

    public void setG_photo(String g_photo) {
        this.g_photo = g_photo;
    }

    public String getH_appreciation() {
        return h_appreciation;
    }

    public void setH_appreciation(String h_appreciation) {
        this.h_appreciation = h_appreciation;
    }

    public String getI_correct() {
        return i_correct;
    }

    public void setI_correct(String i_correct) {
        this.i_correct = i_correct;
    }

    public String getJ_incorrect() {
        return j_incorrect;
    }

    public void setJ_incorrect(String j_incorrect) {
        this.j_incorrect = j_incorrect;
    }

    public String getK_total_cumul() {
        return k_total_cumul;
    }

    public void setK_total_cumul(String k_total_cumul) {
        this.k_total_cumul = k_total_cumul;
    }

    public String getL_temps_restant() {
        return l_temps_restant;
    }

    public void setL_temps_restant(String l_temps_restant) {
        this.l_temps_restant = l_temps_restant;
    }

    public String getM_pourcentage() {
        return m_pourcentage;
    }

    public void setM_pourcentage(String m_pourcentage) {
        this.m_pourcentage = m_pourcentage;
    }

    /**
     * Read by anombrepoint to order participants.
     */
    public int getN_rang() {
        return n_rang;
    }

    public void setN_rang(int n_rang) {
        this.n_rang = n_rang;
    }

    public String getO_abandon() {
        return o_abandon;
    }

    public void setO_abandon(String o_abandon) {
        this.o_abandon = o_abandon;
    }

    public String getP_terminer() {
        return p_terminer;
    }

    public void setP_terminer(String p_terminer) {
        this.p_terminer = p_terminer;
    }

    public String getQ_encours() {
        return q_encours;
    }

    public void setQ_encours(String q_encours) {
        this.q_encours = q_encours;
    }

    public String getR_titrez() {
        return r_titrez;
    }

    public void setR_titrez(String r_titrez) {
        this.r_titrez = r_titrez;
    }

    public String getS_typez() {
        return s_typez;
    }

    public void setS_typez(String s_typez) {
        this.s_typez = s_typez;
    }

    public String getT_sessionz() {
        return t_sessionz;
    }

    public void setT_sessionz(String t_sessionz) {
        this.t_sessionz = t_sessionz;
    }

    public String getU_versionz() {
        return u_versionz;
    }

    public void setU_versionz(String u_versionz) {
        this.u_versionz = u_versionz;
    }

    public String getV_dureez() {
        return v_dureez;
    }

    public void setV_dureez(String v_dureez) {
        this.v_dureez = v_dureez;
    }

    public String getW_temps_s() {
        return w_temps_s;
    }

    public void setW_temps_s(String w_temps_s) {
        this.w_temps_s = w_temps_s;
    }

    /**
     * Sorts by descending n_rang because compare returns o2 minus o1. For o1 = 3 and o2 = 5 it
     * returns 2, a positive value that puts o1 after o2. Equal ranks give 0, so under a stable
     * sort such as Collections.sort they keep their existing order.
     */
    public static Comparator<ParticipantList> anombrepoint = new Comparator<ParticipantList>() {
        @Override
        public int compare(ParticipantList o1, ParticipantList o2) {
            return (o2.getN_rang()-o1.getN_rang());
        }
    };
}
