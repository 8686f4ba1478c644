/* Small working replacement for the ACProgress library (cc.cloudist.acplibrary is not served):
   a modal dialog with a spinning progress indicator and a line of text. */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a platform ProgressBar tinted with themeColor, and an optional label, in a dark rounded
 * box, while ACProgress draws a flower of rotating petals.
 */
public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        LinearLayout box = new LinearLayout(builder.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                builder.context.getResources().getDisplayMetrics());
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);

        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminate(true);
        spinner.getIndeterminateDrawable().setTint(builder.themeColor);
        box.addView(spinner);

        if (builder.text != null) {
            TextView label = new TextView(builder.context);
            label.setText(builder.text);
            label.setTextColor(builder.themeColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
            label.setGravity(Gravity.CENTER);
            box.addView(label);
        }
        setContentView(box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;
        private int themeColor = Color.WHITE;
        private String text;
        private int textSize = 14;

        public Builder(Context context) {
            this.context = context;
        }

        /** The spinner turns clockwise, the one direction its callers ask for. */
        public Builder direction(int direction) {
            // The direction argument is ignored here; ACProgress uses it to choose which way the
            // petals turn.
            return this;
        }

        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textSize(int sizeSp) {
            this.textSize = sizeSp;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
