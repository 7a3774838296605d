package app.fun.batteryutility.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

/**
 * Applies a font from the app's assets to both measuring and drawing, so laid-out widths match
 * what is rendered.
 */
public class FontSpan extends  MetricAffectingSpan {

    // cache fonts in memory to prevent constantly re-creating them
    private static LruCache<String, Typeface> cache = new LruCache<String, Typeface>(12);

    private Typeface typeface;

    /**
     * The path is relative to the assets fonts folder, e.g. "Roboto.ttf" loads "fonts/Roboto.ttf".
     * The path alone is the cache key.
     */
    public FontSpan(Context context, String typefaceAssetPath) {
        super();

        // see if this has been created before, and reuse it if it has
        typeface = cache.get(typefaceAssetPath);

        if (typeface == null) {
            // not here, create it
            typeface = Typeface.createFromAsset(context.getApplicationContext()
                            .getAssets(),
                    String.format("fonts/%s", typefaceAssetPath));
            // and save it, for next time
            cache.put(typefaceAssetPath, typeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setTypeface(typeface);
        int flags = drawState.getFlags();
        // OR-ing keeps the paint's existing flags while adding subpixel positioning.
        flags |= Paint.SUBPIXEL_TEXT_FLAG;
        drawState.setFlags(flags);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Must mirror updateDrawState, or text is measured with one font and drawn with another.
        paint.setTypeface(typeface);
        int flags = paint.getFlags();
        flags |= Paint.SUBPIXEL_TEXT_FLAG;
        paint.setFlags(flags);
    }

}
