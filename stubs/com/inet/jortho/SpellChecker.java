package com.inet.jortho;

// PLACEHOLDER: to be replaced by the spelling work
import java.net.URL;
import java.util.Set;
import javax.swing.JMenu;
import javax.swing.text.JTextComponent;

public class SpellChecker {
	public static void setUserDictionaryProvider(FileUserDictionary d) {}
	public static FileUserDictionary getUserDictionaryProvider() { return null; }
	public static void registerDictionaries(URL u, String s) {}
	public static io.github.geniot.jortho.SpellCheckerOptions getOptions() { return io.github.geniot.jortho.SpellChecker.getOptions(); }
	public static void register(JTextComponent t, Set<String> s) {}
	public static void enableShortKey(JTextComponent t, boolean b) {}
	public static void enablePopup(JTextComponent t, boolean a, boolean b) {}
	public static JMenu createCheckerMenu() { return new JMenu(); }
}
