package html;

import android.text.Html;
import android.text.Spanned;

/**
 * Renders a string holding HTML tags, such as a font color, as styled text.
 */
public class HtmlFormatter {

    public static Spanned format(String text, int flags) {
        return Html.fromHtml(text, flags);
    }
}
