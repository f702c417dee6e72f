package controller.unitTests;

import com.thoughtworks.xstream.converters.ConversionException;

import controller.managers.Serialization;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

import utils.DataGenerator;

/**
 * Round-trip tests: each test fills the model, writes it through Serialization to a temporary
 * file, reads it back and compares the loaded model with the one still in memory.
 */
public class SaveLoadNextGeneration extends TestCase {

    public File testSaveFile;
    public PlotModel plotModel;
    public DataGenerator generator;


    public void doSave() throws IOException {
        Serialization.serialize(plotModel, testSaveFile);
    }

    public PlotModel doLoad() throws ConversionException, ClassNotFoundException, IOException {
        return Serialization.deserialize(testSaveFile);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Each test gets a fresh temporary file, so no test reads another test's save;
        // deleteOnExit removes the file only when the JVM exits.
        testSaveFile = File.createTempFile("temp", ".proj");
        testSaveFile.deleteOnExit();
        plotModel = new PlotModel();
        // Later tests read the generator's linkSources, linkTargets and universeName, so the
        // generator must be built from the same model that is saved.
        generator = new DataGenerator(plotModel);
    }

    /**
     * Passes as long as saving and loading do not throw; the loaded model is not inspected.
     */
    public void testBasicSaveLoad() throws IOException, ConversionException, ClassNotFoundException {
        Serialization.serialize(plotModel, testSaveFile);
        Serialization.deserialize(testSaveFile);
    }

    /**
     * Test the save and load with plotSpots
     * @throws IOException
     * @throws ConversionException
     * @throws ClassNotFoundException
     */
    public void testSaveLoadPlotSpot() throws IOException, ConversionException, ClassNotFoundException {
        doSave();
        PlotModel loadedModel = doLoad();
        // Loaded spots are new objects, so this depends on PlotSpot equality; containsAll also
        // lets extra spots in the loaded model pass.
        assertTrue(loadedModel.getPlotSpotSet().containsAll(plotModel.getPlotSpotSet()));
    }

    /**
     * Test the save and load of plotspots with attributes
     * @throws IOException
     * @throws ConversionException
     * @throws ClassNotFoundException
     */
    public void testSaveLoadPlotSpotAttribute() throws IOException, ConversionException, ClassNotFoundException {
        ArrayList<GenericSpot> attributes = generator.createSomeGenericSpots();
        //add these attributes to some plotspots
        for (PlotSpot plotSpot : generator.linkTargets) {
            for (GenericSpot attribute : attributes) {
                plotSpot.addAttribute(attribute);
            }
        }
        doSave();
        PlotModel loadedModel = doLoad();
        //check if attributes exist for the correct plotspots
        for (PlotSpot plotSpot : loadedModel.getPlotSpotSet()) {
            // Membership uses equals, so a loaded spot only takes this branch if it compares equal
            // to an in-memory link target.
            if (generator.linkTargets.contains(plotSpot)) {
                assertTrue(plotSpot.getAttributes().containsAll(attributes));
            }
            else {
                //This is some other random plotspot and should not contain the test attributes
                assertFalse(plotSpot.getAttributes().containsAll(attributes));
            }
        }
    }

    /**
     * Test save and load of referenceSpots
     * @throws IOException
     * @throws ConversionException
     * @throws ClassNotFoundException
     */
    public void testSaveLoadReferenceSpot() throws IOException, ConversionException, ClassNotFoundException {
        for (int i = 0; i < 10; i++) {
            plotModel.addGenericSpot(new GenericSpot(generator.getRandString(), generator.getRandString()), "test");
        }
        doSave();
        PlotModel loadedModel = doLoad();
        assertTrue(loadedModel.getAllSpots().containsAll(plotModel.getAllSpots()));
    }

    /**
     * Test save and load of macros
     * @throws IOException
     * @throws ConversionException
     * @throws ClassNotFoundException
     */
    public void testSaveLoadMacroMap() throws IOException, ConversionException, ClassNotFoundException {
        ArrayList<GenericSpot> genericSpots = generator.createSomeGenericSpots();
        ArrayList<String> keys = new ArrayList<String>();
        //add some macros using the generated genericSpots
        for (GenericSpot genericSpot : genericSpots) {
            String newKey = generator.getRandString();
            // Keys are kept so each macro can be looked up after loading and compared with the
            // value stored under the same key before saving.
            keys.add(newKey);
            plotModel.getMacroMap().addMacro(newKey, DataGenerator.testType, genericSpot);
        }
        doSave();
        PlotModel loadedModel = doLoad();
        //check that the macros are all there
        for (GenericSpot genericSpot : genericSpots) {
            assertTrue(loadedModel.getMacroMap().containsValue(genericSpot));
        }
        for (String key : keys) {
            assertTrue(loadedModel.getMacroMap().containsKey(key));
            assertTrue(loadedModel.getMacroMap().getValue(key).equals(plotModel.getMacroMap().getValue(key)));
            assertTrue(loadedModel.getMacroMap().getType(key).equals(DataGenerator.testType));
        }
    }

    /**
     * Test save and load of multiverses
     * @throws IOException
     * @throws ConversionException
     * @throws ClassNotFoundException
     */
    public void testSaveLoadMultiverse() throws IOException, ConversionException, ClassNotFoundException {
        for (int i = 0; i < 10; i++){
            plotModel.getMultiverse().addNewUniverse(generator.getRandString());
        }
        doSave();
        PlotModel loadedModel = doLoad();
        // Only universe names are compared; what each universe holds is not checked here.
        assertTrue(loadedModel.getMultiverse().getAlternateUniverseNames().containsAll(plotModel.getMultiverse().getAlternateUniverseNames()));
    }

    /**
     * Test saving and loading of universes
     */
    public void testSaveLoadUniverse() throws IOException, ConversionException, ClassNotFoundException{
        doSave();
        PlotModel loadedModel = doLoad();
        for (PlotSpot plotSpot : loadedModel.getPlotSpotSet()) {
            // Links are looked up only in the generator's universe; a spot with neither a next nor
            // a previous link there is not checked.
            PlotSpot nextSpot = loadedModel.getMultiverse().getNextFor(generator.universeName, plotSpot);
            PlotSpot previousSpot = loadedModel.getMultiverse().getPreviousFor(generator.universeName, plotSpot);
            //if the plotSpot has a next then it was part of the initialLinking done by the generator
            if (nextSpot != null) {
                assertTrue(generator.linkSources.contains(plotSpot));
            }
            //if the plotSpot has a previous then it was part of the initialLinking done by the generator
            if (previousSpot != null) {
                assertTrue(generator.linkTargets.contains(plotSpot));
            }
        }
    }

    /**
     * Test saving and loading of the saveLocation
     */
    public void testSaveLoadLocation() throws IOException, ConversionException, ClassNotFoundException{
        // The save location is the temp file itself, so the check compares two File objects for
        // the same path.
        plotModel.setSaveLocation(testSaveFile);
        doSave();
        PlotModel loadedModel = doLoad();
        assertTrue(loadedModel.getSaveLocation().equals(testSaveFile));
    }

    /**
     * Test saving and loading of the actual image as well as the scaled images that were already saved
     */
    public void testSaveImage() throws IOException, ConversionException, ClassNotFoundException{
        PlotSpot plotSpot1 = new PlotSpot("PS1", "No description");
        //add image
        File sourceImage = new File("res/icons/Hide.jpg");
        Image image1;
        image1 = ImageIO.read(sourceImage);
        plotSpot1.setImage(image1);

        //add to the plotModel
        plotModel.getPlotCore().add(plotSpot1);

        doSave();
        PlotModel loadedModel = doLoad();

        //ensure that the plotSpot has images when we load it
        //check each of the multiple images
        assertTrue(loadedModel.getPlotCore().getSpotWithName("PS1").hasImage());
        assertNotNull(loadedModel.getPlotCore().getSpotWithName("PS1").getImage());
        // Only the full image was set above, so the thumbnail and tiny thumbnail must be produced
        // from it or carried through the save.
        assertNotNull(loadedModel.getPlotCore().getSpotWithName("PS1").getThumbImage());
        assertNotNull(loadedModel.getPlotCore().getSpotWithName("PS1").getTinyThumbImage());


    }

}
