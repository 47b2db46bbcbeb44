/*
 * Plain holder of twenty-three package-private String fields, named a_ through w_, with no
 * constructor or methods; every field is null until assigned.
 */
package ci.zkjbcorporation.biologieenpoche;

public class Userlist {
    String a_id_coche_botanique,
            b_id_initiateur,
            c_id_participant,
            d_code_scanner,
            e_link,
            f_pseudo,
            g_photo,

    h_appreciation,
            i_correct,
            j_incorrect,
            k_total_cumul,
            l_temps_restant,
            m_pourcentage,
            n_rang,
            o_abandon,
            p_terminer,
            q_encours,

    r_titrez,
            s_typez,
            t_sessionz,
            u_versionz,
            v_dureez,
            w_temps_s
            ;

}
