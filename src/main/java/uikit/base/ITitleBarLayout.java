/*
 * Title positions for TitleBarLayout.setTitle; only MIDDLE is defined.
 */
package uikit.base;

public interface ITitleBarLayout {
    enum Position { MIDDLE }
}
