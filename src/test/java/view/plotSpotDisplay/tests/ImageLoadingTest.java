/*
 * Checks PlotSpot image state without any display. A new spot reports no image and null
 * thumbnails, and setting an image turns on hasImage, returns the same image and produces both
 * thumbnail sizes, while removeImage resets all of these.
 */
package view.plotSpotDisplay.tests;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import junit.framework.TestCase;

import model.elements.PlotSpot;

import org.junit.Test;

/**
 * 
 * Tests PlotSpot settings of images - not display
 *
 */
public class ImageLoadingTest extends TestCase {

				PlotSpot plotspot1;

				File sourceImage;

				Image image1;

				/**
				 * Runs before each test, so every test gets a spot with no image. The image path
				 * is relative to the working directory, and a failed read surfaces as an
				 * IOException.
				 */
				@Override
				public void setUp () throws IOException
				{
								plotspot1 = new PlotSpot ("PS1", "No description");

								sourceImage = new File ("res/icons/Hide.jpg");
								image1 =  ImageIO.read(sourceImage);
				}

				@Test
				public void testSetImage()
				{
								assertFalse (plotspot1.hasImage());

								plotspot1.setImage (image1);

								assertTrue(plotspot1.hasImage ());
				}

				@Test
				public void testGetImage()
				{
								plotspot1.setImage (image1);
								assertEquals (plotspot1.getImage(), image1);
				}

				@Test
				public void testGetThumbImage()
				{
								assertNull (plotspot1.getThumbImage ());

								plotspot1.setImage (image1);

								assertNotNull(plotspot1.getThumbImage());
				}

				@Test
				public void testGetTinyThumbImage()
				{
								assertNull (plotspot1.getTinyThumbImage ());

								plotspot1.setImage (image1);

								assertNotNull(plotspot1.getTinyThumbImage());
				}

				@Test
				public void testHasImage()
				{

								assertFalse (plotspot1.hasImage());

								plotspot1.setImage (image1);

								assertTrue (plotspot1.hasImage());

				}

				@Test 
				public void testRemoveImage()
				{
					    assertFalse (plotspot1.hasImage());

								plotspot1.setImage (image1);

 								assertTrue (plotspot1.hasImage());

								// After removal, the full image and both thumbnails must read as
								// null again.
								plotspot1.removeImage();

								assertNull (plotspot1.getImage());
								
								assertNull(plotspot1.getThumbImage());
								
								assertNull(plotspot1.getTinyThumbImage());

								assertFalse(plotspot1.hasImage());
				}
}
