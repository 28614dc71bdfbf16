/*
 * Walks the project screens, which are fragments swapped inside ProjectActivity's container rather
 * than separate activities. openGarden must run before the helpers, since they read the fragment
 * now in the container through the project field; each helper first idles the main looper so that
 * pending fragment changes have been applied.
 */
package ro.dranonia.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.dranonia.hb.projects.ProjectActivity;
import ro.dranonia.hb.projects.ProjectsCategsListActivity;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest extends AppTestSupport {

	private ProjectActivity project;

	@Before
	public void sync() throws Exception {
		runSplash();
	}

	/** Opens the garden category's projects as a tap on its row does. */
	private void openGarden() {
		// The same two extras the categories list sends for its garden row, as the first test
		// checks.
		project = start(ProjectActivity.class, new Intent().putExtra("categName", "Garden").putExtra("categId", 1));
	}

	private View shown() {
		// Runs pending main-looper work, which applies queued fragment transactions before the
		// lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return project.getFragmentManager().findFragmentById(R.id.container).getView();
	}

	private void tap(int listId, int position) {
		tap((ListView) shown().findViewById(listId), position);
	}

	private void click(int buttonId) {
		shown().findViewById(buttonId).performClick();
	}

	@Test
	public void categoriesShowTheirCountsAndOnlyOneWithProjectsOpens() {
		ProjectsCategsListActivity categs = start(ProjectsCategsListActivity.class, new Intent());
		ListView list = (ListView) categs.findViewById(R.id.projectCategoriesLV);
		assertEquals("Projects\nGarden\n(2)\nBathroom\n(0)\n", text(categs.findViewById(android.R.id.content)));
		// Bathroom holds 0 projects, so its tap must start nothing.
		tap(list, 1);
		assertNull(shadowOf(categs).getNextStartedActivity());
		tap(list, 0);
		Intent opened = shadowOf(categs).getNextStartedActivity();
		assertEquals(ProjectActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("categId", 0));
		assertEquals("Garden", opened.getStringExtra("categName"));
	}

	@Test
	public void projectDetailsAndBackButtonsWalkBack() {
		openGarden();
		assertEquals("Back\nGarden\nRaised garden bed\nBird house\n", text(shown()));
		tap(R.id.projectsListView, 0);
		// The project name shows twice, as header and as detail title; the counts 3 and 3 follow
		// the Steps and Tools rows.
		assertEquals("Back\nRaised garden bed\nRaised garden bed\nBuild a wooden raised bed for vegetables.\nSteps\n(3)\nTools\n(3)\n",
				text(shown()));
		click(R.id.projectBack);
		assertEquals("Back\nGarden\nRaised garden bed\nBird house\n", text(shown()));
		assertFalse(project.isFinishing());
		click(R.id.projectsBack);
		assertTrue(project.isFinishing());
	}

	@Test
	public void stepsListOneStepAndAllSteps() {
		openGarden();
		tap(R.id.projectsListView, 0);
		// Row 0 of the project's list is Steps, row 1 Tools.
		tap(R.id.toolsListView, 0);
		assertEquals("Back\nSteps\nAll steps\nMeasure the place\nCut the boards\nScrew the frame\n", text(shown()));
		tap(R.id.stepsListView, 1);
		assertEquals("Back\nCut the boards\nCut four boards to length.\n", text(shown()));
		// stepBack returns to the steps list, where the All steps button is found.
		click(R.id.stepBack);
		click(R.id.allSteps);
		assertEquals("Back\nAll steps\nMeasure the place\nMark a 2 x 1 m rectangle.\nCut the boards\nCut four boards to length.\n"
				+ "Screw the frame\nJoin the corners with screws.\n", text(shown()));
		click(R.id.allStepsBack);
		// Finding the steps list again proves the all-steps back returned to it; a missing view
		// would throw here.
		assertEquals(R.id.stepsListView, shown().findViewById(R.id.stepsListView).getId());
	}

	@Test
	public void toolsShowUnderTheirCategoryHeaders() {
		openGarden();
		tap(R.id.projectsListView, 0);
		tap(R.id.toolsListView, 1);
		// Category names such as Tools and Materials head their tools, so Tools appears once as
		// page title and once as a header.
		assertEquals("Back\nTools\nTools\nHand saw\nCordless drill\nMaterials\nPine boards\n", text(shown()));
	}
}
