package com.inet.jortho;

/**
 * Stand-in for JOrtho's com.inet.jortho.FileUserDictionary, which this program calls: the served
 * io.github.geniot.jortho.FileUserDictionary (io.github.geniot:jortho) under the name the code uses.
 * It keeps the user's words in UserDictionary_&lt;language&gt;.txt in the given folder.
 */
public class FileUserDictionary extends io.github.geniot.jortho.FileUserDictionary {

	public FileUserDictionary(String fileBase) {
		super(fileBase);
	}
}
