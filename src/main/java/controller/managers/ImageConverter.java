/*
 * Converts images to text and back for XStream. marshal copies any Image into an ARGB
 * BufferedImage sized through ImageIcon, encodes it as PNG and writes the base64 string as the
 * node's value. unmarshal reverses those steps with the Base64 decoder and ImageIO.read, so what
 * comes back is a BufferedImage whatever Image class was written.
 */
package controller.managers;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * XStream converter that writes any java.awt.Image as PNG data in base64 text, and reads it back
 * as a BufferedImage.
 */
public class ImageConverter implements Converter {

	@Override
	public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
		// Subclasses count too, such as BufferedImage or a toolkit image; a null type is refused
		// rather than passed to isAssignableFrom.
		return type != null && Image.class.isAssignableFrom(type);
	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		// ImageIcon waits until a scaled instance has been produced, so its size is known.
		ImageIcon icon = new ImageIcon((Image) source);
		BufferedImage buffered = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		// Drawing into a TYPE_INT_ARGB buffer keeps the alpha channel, which PNG stores, so
		// transparent pixels survive the round trip.
		buffered.getGraphics().drawImage(icon.getImage(), 0, 0, null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ImageIO.write(buffered, "png", bytes);
		} catch (IOException e) {
			// Converter methods cannot throw IOException, so it is wrapped in XStream's unchecked
			// ConversionException.
			throw new ConversionException(e);
		}
		writer.setValue(Base64.getEncoder().encodeToString(bytes.toByteArray()));
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		try {
			return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(reader.getValue())));
		} catch (IOException e) {
			throw new ConversionException(e);
		}
	}
}
