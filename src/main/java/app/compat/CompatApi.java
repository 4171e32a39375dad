/*
 * Static wrappers around newer platform calls for fonts, text shaping, content info, rounded
 * screen corners and job scheduling; each forwards straight to one framework call and does no
 * API-level check of its own.
 */
package app.compat;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class CompatApi {
  public static Font.Builder newFontBuilder(Font font) {
    return new Font.Builder(font);
  }

  public static Font getGlyphFont(PositionedGlyphs positionedGlyphs) {
    // Returns the font used for the first glyph, index 0, of a shaped run.
    return positionedGlyphs.getFont(0);
  }

  public static PositionedGlyphs shapeSpace(Paint paint) {
    // Shapes one space over its whole range, left to right with no offset, so getGlyphFont can
    // read the font the paint picks for it.
    return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
  }

  public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
    return new ContentInfo.Builder(clipData, i);
  }

  public static RoundedCorner getFirstRoundedCorner(WindowInsets windowInsets) {
    // Index 0 is RoundedCorner.POSITION_TOP_LEFT; getSecondRoundedCorner asks for 1,
    // POSITION_TOP_RIGHT.
    return windowInsets.getRoundedCorner(0);
  }

  public static void setExpedited(JobInfo.Builder builder) {
    builder.setExpedited(true);
  }

  public static void applyFlags(ContentInfo.Builder builder, int i) {
    builder.setFlags(i);
  }

  public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
    builder.setLinkUri(uri);
  }

  public static void applyExtras(ContentInfo.Builder builder, Bundle bundle) {
    builder.setExtras(bundle);
  }

  public static RoundedCorner getSecondRoundedCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(1);
  }
}
