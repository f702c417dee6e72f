package com.inet.jortho;

// PLACEHOLDER: to be replaced by the spelling work
public class FileUserDictionary {
	public FileUserDictionary(String s) {}
	public void addWord(String w) {}
}
