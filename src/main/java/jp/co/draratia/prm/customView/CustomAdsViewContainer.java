/*
 * Holds the Context it was built with plus three public float sizes that other code assigns
 * directly; the getters read them back.
 */
package jp.co.draratia.prm.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomAdsViewContainer extends LinearLayout  {

        public Context context;

        public CustomAdsViewContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
        }

        public float expandRate;
        public float dpWidth;
        public float dpHeight;

        /**
         * The int cast truncates toward zero, so a dpHeight of 12.9f returns 12; getDpWidth does
         * the same.
         */
        public int getDpHeight() {
            return (int) dpHeight;
        }

        public int getDpWidth() {
            return (int) dpWidth;
        }

        public float getExpandRate() {
            return expandRate;
        }
    }
