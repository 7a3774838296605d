/*
 * Button that draws its text in a bold font file loaded from the app's assets. Each constructor
 * calls the superclass first and then sets the typeface, so the font replaces any typeface applied
 * from XML attributes. Every instance reads the font file again.
 */
package app.fun.batteryutility.util.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BoldButton extends AppCompatButton {
    public BoldButton(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf"));
    }

    public BoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf"));
    }

    public BoldButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf"));
    }

    /**
     * Drawing is left entirely to the parent; this override changes nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
