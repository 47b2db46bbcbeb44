/*
 * Holds one multiple-choice question as plain strings: an id, the question text, six choice slots
 * a to f (each with an s and a v value), six xx flags, a note, an image value, a total and a
 * valide value. The fields are package-private, so coch_exo_recycl_adapter reads them directly,
 * and the getters and setters give the same access to other code. In that adapter, an s value or
 * img of "vide" hides that part of the row. An xx flag of "0" draws the choice unselected and any
 * other value draws it selected, and a tap writes "1" into the flag.
 */
package ci.zkjbcorporation.biologieenpoche;

public class coch_exo_list {

    String id;

    /**
     * Shown as the question text at the top of the adapter's row.
     */
    String question_pos;

    /**
     * The two values in each pair belong to the same slot. The adapter displays only the s value
     * and compares it with "vide" to decide whether the slot is shown.
     */
    String tchoix_as,tchoix_av;
    String tchoix_bs,tchoix_bv;
    String tchoix_cs,tchoix_cv;
    String tchoix_ds,tchoix_dv;
    String tchoix_es,tchoix_ev;
    String tchoix_fs,tchoix_fv;

    /**
     * Selection state per slot, kept as text. The adapter calls equals("0") on these, so they must
     * not be null, and it only ever writes "1".
     */
    String tchoix_axx;
    String tchoix_bxx;
    String tchoix_cxx;
    String tchoix_dxx;
    String tchoix_exx;
    String tchoix_fxx;

    String note;

    /**
     * Passed to Picasso as the image to load, or "vide" to hide the image area.
     */
    String img;

    String total;

    String valide;


    /**
     * Argument order differs from field order: note comes right after the six s/v pairs and before
     * the six xx flags, followed by img, total and valide. Callers must pass values in exactly
     * that sequence.
     */
    public coch_exo_list(String id,String question_pos, String tchoix_as, String tchoix_av, String tchoix_bs, String tchoix_bv, String tchoix_cs, String tchoix_cv, String tchoix_ds, String tchoix_dv, String tchoix_es, String tchoix_ev, String tchoix_fs, String tchoix_fv, String note,String tchoix_axx, String tchoix_bxx, String tchoix_cxx, String tchoix_dxx, String tchoix_exx, String tchoix_fxx, String img,String total,String valide) {
        this.id=id;

        this.question_pos = question_pos;
        this.tchoix_as = tchoix_as;
        this.tchoix_av = tchoix_av;
        this.tchoix_bs = tchoix_bs;
        this.tchoix_bv = tchoix_bv;
        this.tchoix_cs = tchoix_cs;
        this.tchoix_cv = tchoix_cv;
        this.tchoix_ds = tchoix_ds;
        this.tchoix_dv = tchoix_dv;
        this.tchoix_es = tchoix_es;
        this.tchoix_ev = tchoix_ev;
        this.tchoix_fs = tchoix_fs;
        this.tchoix_fv = tchoix_fv;

        this.note = note;

        this.tchoix_axx=tchoix_axx;
        this.tchoix_bxx=tchoix_bxx;
        this.tchoix_cxx=tchoix_cxx;
        this.tchoix_dxx=tchoix_dxx;
        this.tchoix_exx=tchoix_exx;
        this.tchoix_fxx=tchoix_fxx;

        this.img = img;

        this.total=total;

        this.valide=valide;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_pos() {
        return question_pos;
    }

    public void setQuestion_pos(String question_pos) {
        this.question_pos = question_pos;
    }

    public String getTchoix_as() {
        return tchoix_as;
    }

    public void setTchoix_as(String tchoix_as) {
        this.tchoix_as = tchoix_as;
    }

    public String getTchoix_av() {
        return tchoix_av;
    }

    public void setTchoix_av(String tchoix_av) {
        this.tchoix_av = tchoix_av;
    }

    public String getTchoix_bs() {
        return tchoix_bs;
    }

    public void setTchoix_bs(String tchoix_bs) {
        this.tchoix_bs = tchoix_bs;
    }

    public String getTchoix_bv() {
        return tchoix_bv;
    }

    public void setTchoix_bv(String tchoix_bv) {
        this.tchoix_bv = tchoix_bv;
    }

    public String getTchoix_cs() {
        return tchoix_cs;
    }

    public void setTchoix_cs(String tchoix_cs) {
        this.tchoix_cs = tchoix_cs;
    }

    public String getTchoix_cv() {
        return tchoix_cv;
    }

    public void setTchoix_cv(String tchoix_cv) {
        this.tchoix_cv = tchoix_cv;
    }

    public String getTchoix_ds() {
        return tchoix_ds;
    }

    public void setTchoix_ds(String tchoix_ds) {
        this.tchoix_ds = tchoix_ds;
    }

    public String getTchoix_dv() {
        return tchoix_dv;
    }

    public void setTchoix_dv(String tchoix_dv) {
        this.tchoix_dv = tchoix_dv;
    }

    public String getTchoix_es() {
        return tchoix_es;
    }

    public void setTchoix_es(String tchoix_es) {
        this.tchoix_es = tchoix_es;
    }

    public String getTchoix_ev() {
        return tchoix_ev;
    }

    public void setTchoix_ev(String tchoix_ev) {
        this.tchoix_ev = tchoix_ev;
    }

    public String getTchoix_fs() {
        return tchoix_fs;
    }

    public void setTchoix_fs(String tchoix_fs) {
        this.tchoix_fs = tchoix_fs;
    }

    public String getTchoix_fv() {
        return tchoix_fv;
    }

    public void setTchoix_fv(String tchoix_fv) {
        this.tchoix_fv = tchoix_fv;
    }

    public String getTchoix_axx() {
        return tchoix_axx;
    }

    /**
     * The adapter's tap listener calls this and the other xx setters with "1" on the shared list
     * entry, before the activity is notified.
     */
    public void setTchoix_axx(String tchoix_axx) {
        this.tchoix_axx = tchoix_axx;
    }

    public String getTchoix_bxx() {
        return tchoix_bxx;
    }

    public void setTchoix_bxx(String tchoix_bxx) {
        this.tchoix_bxx = tchoix_bxx;
    }

    public String getTchoix_cxx() {
        return tchoix_cxx;
    }

    public void setTchoix_cxx(String tchoix_cxx) {
        this.tchoix_cxx = tchoix_cxx;
    }

    public String getTchoix_dxx() {
        return tchoix_dxx;
    }

    public void setTchoix_dxx(String tchoix_dxx) {
        this.tchoix_dxx = tchoix_dxx;
    }

    public String getTchoix_exx() {
        return tchoix_exx;
    }

    public void setTchoix_exx(String tchoix_exx) {
        this.tchoix_exx = tchoix_exx;
    }

    public String getTchoix_fxx() {
        return tchoix_fxx;
    }

    public void setTchoix_fxx(String tchoix_fxx) {
        this.tchoix_fxx = tchoix_fxx;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getValide() {
        return valide;
    }

    public void setValide(String valide) {
        this.valide = valide;
    }
}
