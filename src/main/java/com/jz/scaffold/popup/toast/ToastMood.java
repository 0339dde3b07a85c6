/*
 * Prefixes text with a mark for moods 1, -1, -2 and -3; null and any other mood, 0 included,
 * return the text unchanged.
 */
package com.jz.scaffold.popup.toast;

/** The mark that tells a toast's mood. */
final class ToastMood {
    private ToastMood() {
    }

    static CharSequence decorate(CharSequence text, Integer mood) {
        if (mood == null) return text;
        switch (mood) {
            case 1:
                return "✓ " + text;
            case -1:
            case -2:
                return "✕ " + text;
            case -3:
                return "! " + text;
            default:
                return text;
        }
    }
}
