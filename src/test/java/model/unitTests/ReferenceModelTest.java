/*
 * Unit tests for ReferenceModel's type labels and name lookup, each starting from a new model and
 * a spot with short name spot1 made in setUp.
 */
package model.unitTests;

import controller.exceptions.DisplayableException;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.modules.PlotModel;
import model.modules.ReferenceModel;

import org.junit.Before;
import org.junit.Test;

public class ReferenceModelTest extends TestCase {
	PlotModel plotModel;
	ReferenceModel refModel;
	GenericSpot spot;

	@Override
	@Before
	public void setUp() throws Exception {
		plotModel = new PlotModel();
		refModel = new ReferenceModel();
		spot = new GenericSpot("spot1", "Random description");
	}

	@Test
	public void testReferenceModel() {
		// The three labels come from the ReferenceModel constructor, with no newRefType call by
		// the test.
		assertTrue(refModel.getTypeLabels().contains("Character"));
		assertTrue(refModel.getTypeLabels().contains("Location"));
		assertTrue(refModel.getTypeLabels().contains("Item"));
	}

	@Test
	public void testNewRefType() {
		refModel.newRefType("NewReferenceType");
		assertTrue(refModel.getTypeLabels().contains("NewReferenceType"));
	}

	@Test
	public void testAddNewSpotStringSpot() {
		refModel.addNewSpot("Character", spot);
		assertEquals(refModel.getSpotByName("spot1"), spot);
	}

	@Test
	public void testGetTypeLabels() {
		assertTrue(refModel.getTypeLabels().contains("Character"));
	}

	@Test
	public void testEditSpotName() throws DisplayableException {
		refModel.addNewSpot("Character", spot);
		// editSpotName moves the nameMap entry from the old key to the new one, so the same object
		// comes back under NewName.
		refModel.editSpotName("spot1", "NewName");
		assertEquals(refModel.getSpotByName("NewName"), spot);
	}

	@Test
	public void testRemoveSpot() {
		refModel.addNewSpot("Character", spot);
		// removeSpot drops the spot from its Character list and its nameMap entry under spot1, so
		// the lookup then gives null.
		refModel.removeSpot(spot);
		assertEquals(refModel.getSpotByName("spot1"), null);

	}

	@Test
	public void testGetSpotByName() {
		refModel.addNewSpot("Character", spot);
		assertEquals(refModel.getSpotByName("spot1"), spot);
	}

}
