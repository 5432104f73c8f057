/*
 * Runs the launch under Robolectric from a plain main. main drives JUnit on this class. The single
 * test launches the activity with an optional url system property, prints the view tree with
 * bounds, runtime-thread tags and splash image names, prints the engine log, and then closes the
 * activity.
 */
package ac.id;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltatra.mobile.amp.Engine;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: runs MainActivity under Robolectric as the system would, prints its screen and the engine's log, then closes it. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Start.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		// The exit status is 1 whatever the result holds.
		System.exit(1);
	}

	@Test
	public void start() throws Exception {
		// When the property is empty or unset, launch gets null and no url extra is added.
		String url = System.getProperty("url", "");
		ActivityController<MainActivity> controller = Engine.launch(url.isEmpty() ? null : url);
		System.out.println("Screen:");
		print(controller.get().findViewById(android.R.id.content), "  ");
		System.out.println("Engine log (EonAmp):");
		Engine.log().forEach(line -> System.out.println("  " + line));
		System.out.println("Closing the app; onDestroy ends the process.");
		controller.pause().stop().destroy();
	}

	private static void print(View view, String indent) {
		// CreateDesktopWindow sets this tag to the runtime thread's id; views without the tag
		// print no thread.
		Object thread = view.getTag(com.jaltatra.mobile.amp.R.id.MainView);
		// For an ImageView, the shadow reports which drawable resource created the image, and that
		// resource is printed by its entry name.
		System.out.println(indent + view.getClass().getSimpleName() + " id=" + view.getId()
				+ " [" + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + "]"
				+ (thread != null ? " thread=" + thread : "")
				+ (view instanceof ImageView ? " image=" + view.getResources().getResourceEntryName(
						shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()) : ""));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
