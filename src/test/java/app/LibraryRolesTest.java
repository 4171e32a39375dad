/*
 * Calls app-side classes that libraries call back into, each invoked the way its library would.
 * Covered are a database factory, an input-content commit path, a window-insets dispatcher, a
 * tooltip holder, an animator listener bridge, text field end icons and a carousel divider
 * decoration. Most tests build their views or objects alone against the application context.
 * endIconModes also sets up CreateActivity to reach its currency field.
 */
package app;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.ClipDescription;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.view.inputmethod.InputContentInfo;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import app.compat.*;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.CreateActivity;
import core.BalancePresenter;
import db.Configuration;
import dbhelper.Callback;
import input.InputContent;
import insets.*;
import motion.*;
import textfield.TooltipHolder;
import widget.ContentView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The library-side roles, called as their libraries call them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRolesTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void databaseFactoryCreatesWritesAndRejects() {
        // The factory turns a Configuration of a file name and a Callback into a helper. Opening
        // that helper's writable database runs the callback's onCreate the first time, so table t
        // exists before the insert.
        DispatchAdapter factory = new DispatchAdapter(ctx);
        Callback cb = new Callback(1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t(v TEXT)");
            }
        };
        SQLiteDatabase db = factory.createDatabase(new Configuration("roles.db", cb)).getWritableDatabase();
        db.execSQL("INSERT INTO t VALUES (?)", new Object[]{"x"});
        assertEquals("x", DatabaseUtils.stringForQuery(db, "SELECT v FROM t", null));
        // The database file is placed in the no-backup files directory.
        assertEquals(new File(ctx.getNoBackupFilesDir(), "roles.db").getPath(), db.getPath());
        db.close();
        // A null or an empty name is rejected with IllegalArgumentException. A null callback is
        // rejected with a NullPointerException whose message mentions the callback.
        for (String name : new String[]{null, ""}) {
            assertThrows(IllegalArgumentException.class, () -> factory.createDatabase(new Configuration(name, cb)));
        }
        NullPointerException e = assertThrows(NullPointerException.class, () -> factory.createDatabase(new Configuration("n.db", null)));
        assertTrue(e.getMessage().contains("callback"));
    }

    @Test
    public void contentCommitWithAndWithoutPermissionFlag() {
        ContentView view = new ContentView(ctx);
        ArrayList<ContentInfo> got = new ArrayList<>();
        // The listener records every payload it receives. Returning null tells the caller that the
        // whole payload was consumed.
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, p) -> {
            got.add(p);
            return null;
        });
        Uri uri = Uri.parse("content://media/1");
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("pic", new String[]{"image/png"}), Uri.parse("https://example.com/1"));
        BalancePresenter content = new BalancePresenter(new InputContent(info), 0);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        String key = "androidx.core.view.extra.INPUT_CONTENT_INFO";
        // Flags 0 and 1 are committed in turn. Both must succeed and deliver the same clip URI,
        // link, input-method source and caller extras. Only flag 1 also places the
        // InputContentInfo in the payload extras under the androidx key.
        for (int flag = 0; flag < 2; flag++) {
            assertTrue(new DispatchAdapter(view).commitContent(content, flag, extras));
            ContentInfo p = got.get(flag);
            assertEquals(uri, p.getClip().getItemAt(0).getUri());
            assertEquals("https://example.com/1", p.getLinkUri().toString());
            assertEquals(ContentInfo.SOURCE_INPUT_METHOD, p.getSource());
            assertEquals("v", p.getExtras().getString("k"));
            assertEquals(flag == 1 ? info : null, p.getExtras().getParcelable(key));
        }
        // The caller's own extras bundle never gains that key.
        assertFalse(extras.containsKey(key));
    }

    @Test
    public void sameInsetsTwiceNotifyOnce() {
        View root = new View(ctx), padded = new View(ctx);
        // InsetsHost listens for insets on root and passes them to its listeners. The subscriber
        // turns them into padding on the padded view.
        new InsetsHost(root).listeners.add(new InsetsSubscriber(padded));
        WindowInsets w = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4))
                .setInsets(WindowInsets.Type.tappableElement(), Insets.of(0, 5, 0, 0)).build();
        root.dispatchApplyWindowInsets(w);
        // Each side takes the larger of the system-bar and tappable-element insets: the top is
        // max(2, 5) = 5, and the other sides come from the system bars.
        assertArrayEquals(new int[]{1, 5, 3, 4}, pads(padded));
        padded.setPadding(0, 0, 0, 0);
        // The same insets are dispatched again after the padding was cleared. The padding stays at
        // zero, so identical insets are not applied twice.
        root.dispatchApplyWindowInsets(w);
        assertArrayEquals(new int[]{0, 0, 0, 0}, pads(padded));
        // Changed insets are applied again. With no tappable inset this time, the top is just the
        // system bars' 2.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 9)).build());
        assertArrayEquals(new int[]{1, 2, 3, 9}, pads(padded));
    }

    static int[] pads(View v) {
        return new int[]{v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
    }

    @Test
    public void longClickTooltip() {
        Button button = new Button(ctx);
        button.setContentDescription("Show password");
        boolean[] hit = {false};
        // The holder copies the content description into the tooltip text and installs the given
        // long-click listener.
        new TooltipHolder(button, v -> hit[0] = true);
        assertEquals("Show password", button.getTooltipText());
        assertTrue(button.performLongClick());
        assertTrue(hit[0]);
    }

    @Test
    public void motionFiveNotifications() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(100);
        Motion motion = new Motion(animator);
        StringBuilder log = new StringBuilder();
        motion.addListener(new MotionListener() {
            public void onStart(Motion m) { log.append(m == motion ? 's' : '?'); }
            public void onEnd(Motion m) { log.append(m == motion ? 'e' : '?'); }
            public void onCancel(Motion m) { log.append(m == motion ? 'c' : '?'); }
            public void onPause() { log.append('p'); }
            public void onResume() { log.append('r'); }
        });
        animator.start();
        animator.pause();
        animator.resume();
        animator.end();
        animator.start();
        animator.cancel();
        // The log reads start, pause, resume and end, then start again and cancel followed by end,
        // because ValueAnimator.cancel also reports the animation's end.
        assertEquals("spresce", log.toString());
    }

    @Test
    public void endIconModes() {
        // The clear-text icon shows only while the field has text. Clicking it empties the field
        // and hides the icon.
        TextInputLayout clear = field(new EditText(ctx), "");
        clear.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        assertFalse(clear.isEndIconVisible());
        clear.getEditText().getText().append("new bike");
        assertTrue(clear.isEndIconVisible());
        clear.endIconView.performClick();
        assertEquals("", clear.getEditText().getText().toString());
        assertFalse(clear.isEndIconVisible());

        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        TextInputLayout currency = create.findViewById(R.id.currency_layout);
        AutoCompleteTextView input = create.findViewById(R.id.currency_input);
        // On the create screen, the currency field's end icon opens the dropdown and a second
        // click closes it.
        currency.endIconView.performClick();
        assertTrue(input.isPopupShowing());
        currency.endIconView.performClick();
        assertFalse(input.isPopupShowing());

        TextInputLayout password = field(new EditText(ctx), "secret");
        password.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        EditText text = password.getEditText();
        // The cursor is placed at 3 to check that toggling keeps it there. The first click drops
        // the transformation method and activates the icon, and the second click restores the
        // masking.
        text.setSelection(3);
        for (int i = 0; i < 2; i++) {
            password.endIconView.performClick();
            assertEquals(i == 0, text.getTransformationMethod() == null);
            assertEquals(i == 0, password.endIconView.isActivated());
            assertEquals(3, text.getSelectionEnd());
        }
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    TextInputLayout field(EditText edit, String value) {
        // Returns a layout that already holds edit with value in it. The caller then sets the end
        // icon mode.
        TextInputLayout layout = new TextInputLayout(ctx, null);
        layout.addView(edit);
        edit.setText(value);
        return layout;
    }

    @Test
    public void carouselDividerStrokeFromDimenNothingDrawn() {
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new CarouselLayoutManager(0));
        CarouselDividerDecoration divider = new CarouselDividerDecoration();
        list.addItemDecoration(divider);
        // The list has no adapter, so it has no items for a divider to go between.
        list.layout(0, 0, 200, 100);
        int[] lines = {0};
        // The canvas counts only drawLine calls that use the decoration's paint. The count must
        // stay at zero, while the paint's stroke width must already match the divider_line_width
        // dimension.
        list.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint p) {
                if (p == divider.dividerPaint) lines[0]++;
            }
        });
        assertEquals(ctx.getResources().getDimension(R.dimen.divider_line_width), ((Paint) divider.dividerPaint).getStrokeWidth(), 0);
        assertEquals(0, lines[0]);
    }
}
