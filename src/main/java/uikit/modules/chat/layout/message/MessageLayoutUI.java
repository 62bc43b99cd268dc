package uikit.modules.chat.layout.message;

import android.graphics.drawable.Drawable;

public class MessageLayoutUI {
    /**
     * How message rows look, shared by every row; 0 and null mean the default (built-in pictures
     * and bubbles, radius 5, names hidden on the user's own rows).
     */
    public static class MessageStyle {
        private static final MessageStyle instance = new MessageStyle();
        private int avatar, avatarRadius, nameFontColor, nameFontSize, leftNameVisibility, rightNameVisibility;
        private int[] avatarSize;
        private Drawable leftBubble, rightBubble;

        public static MessageStyle getInstance() { return instance; }

        public int getAvatar() { return avatar; }

        public int getAvatarRadius() { return avatarRadius; }

        public int[] getAvatarSize() { return avatarSize; }

        public int getNameFontColor() { return nameFontColor; }

        public int getNameFontSize() { return nameFontSize; }

        public int getLeftNameVisibility() { return leftNameVisibility; }

        public int getRightNameVisibility() { return rightNameVisibility; }

        public Drawable getLeftBubble() { return leftBubble; }

        public Drawable getRightBubble() { return rightBubble; }
    }
}
