/*
 * Stores what StringHelper.combine returns for a fixed string and the text.
 */
package strings;

import util.StringHelper;

public class WrappedString {
    public String value;
    public WrappedString(String text) {
        this.value = StringHelper.combine("UnityScar", text);
    }
}
