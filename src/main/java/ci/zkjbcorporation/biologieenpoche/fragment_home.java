/*
 * Inflates the home layout and holds a helper that styles fixed word ranges of a string with bold,
 * italic, bold-italic, underline and strikethrough spans.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class fragment_home extends Fragment {

    View v;
    /**
     * Its words sit exactly at the offsets that Changer_text_style styles, and its length is 64,
     * the largest end offset used.
     */
    String text = "BOLD and ITALIC and BOLD-ITALIC and UNDERLINE and STRIKE-THROUGH";

    public fragment_home() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v =  inflater.inflate(R.layout.fragment_home, container, false);

        return v;
    }

    /**
     * End offsets are exclusive: 0–4 is "BOLD", 9–15 "ITALIC", 20–31 "BOLD-ITALIC", 36–45
     * "UNDERLINE" and 50–64 "STRIKE-THROUGH". Any txt shorter than 64 characters makes setSpan
     * throw IndexOutOfBoundsException.
     */
    private void Changer_text_style(String txt,TextView textView ){
        SpannableString spannableString = new SpannableString(txt);

        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        StyleSpan italicsStyle = new StyleSpan(Typeface.ITALIC);
        StyleSpan bolditalicsStyle = new StyleSpan(Typeface.BOLD_ITALIC);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted right before or after a range does
        // not take on its style.
        spannableString.setSpan(boldStyle, 0,4,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(italicsStyle, 9,15,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(bolditalicsStyle, 20,31,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan, 36,45,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(strikethroughSpan, 50,64,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
