package controller.managers;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import model.modules.PlotModel;

import org.jgraph.graph.DefaultEdge;

import utils.LoggerManager;

/**
 * Class which deals with serialization of the save objects.
 */
public class Serialization {

	/**
	 * The method that allows the object to be deserialized from eXtensible Markup Language
	 * @param fileName the file name of the file to deserialize
	 * @return the PlotModel object that is representing the save data
	 * @throws IOException something is unreadable
	 * @throws ClassNotFoundException something is not found
	 * @throws ConversionException something that can't be converted
	 */
	public static PlotModel deserialize(File fileName) throws IOException, ClassNotFoundException, ConversionException {
		// get and set up the XStream instance
		XStream xstream = new XStream();
		// Default security rejects unknown types. Only the model and graph packages, Point and images
		// are allowed, so any other type in the file fails at read time.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "model.**", "org.jgrapht.**", "org.jgraph.**" });
		xstream.allowTypes(new Class[] { java.awt.Point.class });
		xstream.allowTypeHierarchy(java.awt.Image.class);
		xstream.registerConverter(new ImageConverter());
		PlotModel plotmodel = null;
		// This alias must match the one in serialize, or the saved root element is not recognised.
		xstream.alias("plotmodel", PlotModel.class);
		
		// Create the file input stream
		FileInputStream fInputStream = new FileInputStream(fileName);
		
		try {
			// create an instance of the ObjectInputStream so that the data can be read
			ObjectInputStream oInputStream = xstream.createObjectInputStream(fInputStream);
			
			// read in the object from the stream and cast the object so that it can be safely used
			plotmodel = (PlotModel) oInputStream.readObject();
			
			LoggerManager.log("LOAD CALL" + plotmodel.getDictionaryWords());
			
			oInputStream.close();
		} finally {
			// release the file, also when it cannot be read
			fInputStream.close();
		}
		
		// this if statement, on inspection, will ensure that the plot links are
		// properly out of their old deserialized format into the format they should be in.
		if (!plotmodel.getPlotLinker().getListenableGraph().edgeSet().isEmpty())
		{
			// Only the first edge is checked, on the basis that all edges share one format. An
			// org.jgraph DefaultEdge marks the older link format, which regenerateLinks converts.
			Object firstEdge = plotmodel.getPlotLinker().getListenableGraph().edgeSet().iterator().next();
			if (firstEdge.getClass() == DefaultEdge.class)
			{
				plotmodel.getPlotLinker().regenerateLinks();	
			}
		}
		
		
		
        return plotmodel;
    }
	
	/**
	 * The method that allows an object to be serialized into eXtensible Markup Language for easy output to a file.
	 * @param obj the object to be written out to the file
	 * @param fileName the place where it is to be written
	 * @throws IOException
	 */
	public static void serialize(PlotModel  obj, File fileName) throws IOException {
        // get the XStream instance set up for work and give it an alias
        // WARNING: If you mess up the alias, your save files will be rendered unusable.
		XStream xstream = new XStream();
		xstream.alias("plotmodel", PlotModel.class);
		xstream.registerConverter(new ImageConverter());
		
		// create the file output stream, before the observers go, so a file that cannot be
		// created leaves the model as it was
		FileOutputStream fOutputStream = new FileOutputStream(fileName);
		
		// delete the observers on the model and its multiverse
		obj.deleteObservers();
		obj.getMultiverse().deleteObservers();
		
		try {
			// create the object output stream
			ObjectOutputStream oOutputStream = xstream.createObjectOutputStream(fOutputStream);
			
			// write the object
			oOutputStream.writeObject(obj);
			
			oOutputStream.close();
		} finally {
			// release the file, also when writing fails
			fOutputStream.close();
			
			// Loaders are notified after writing, or failing to, since the model was left without
			// observers above.
			ThePhatController.getPhatController().notifyLoaders();
		}
		
    }
	
	
	
}
