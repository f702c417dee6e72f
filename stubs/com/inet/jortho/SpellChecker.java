package com.inet.jortho;

import io.github.geniot.jortho.SpellCheckerOptions;
import io.github.geniot.jortho.UserDictionaryProvider;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Stand-in for JOrtho's com.inet.jortho.SpellChecker, with only the members this program calls. Each hands on
 * to the served io.github.geniot.jortho.SpellChecker (io.github.geniot:jortho), which does the checking;
 * register(JTextComponent, Set) adds that the words of the given set count as correctly spelt.
 */
public class SpellChecker {

	public static void setUserDictionaryProvider(FileUserDictionary userDictionary) {
		io.github.geniot.jortho.SpellChecker.setUserDictionaryProvider(userDictionary);
	}

	public static UserDictionaryProvider getUserDictionaryProvider() {
		return io.github.geniot.jortho.SpellChecker.getUserDictionaryProvider();
	}

	/**
	 * Reads dictionaries.cnf at baseURL and loads the dictionary of activeLocale, or of the default locale
	 * when it is null.
	 */
	public static void registerDictionaries(URL baseURL, String activeLocale) {
		io.github.geniot.jortho.SpellChecker.registerDictionaries(baseURL, activeLocale);
	}

	public static SpellCheckerOptions getOptions() {
		return io.github.geniot.jortho.SpellChecker.getOptions();
	}

	/**
	 * Registers text for checking as you type, the F7 dialog and the popup, and makes every word of the names
	 * in words count as correctly spelt. The set is read again on every change of the text, so names put in
	 * it later count too.
	 */
	public static void register(JTextComponent text, final Set<String> words) {
		io.github.geniot.jortho.SpellChecker.register(text);
		// Added after the checker's own listener, so the document tells it first and the words are in
		// the dictionary before the change is checked.
		text.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				addToDictionary(words);
			}
			public void removeUpdate(DocumentEvent e) {
				addToDictionary(words);
			}
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	public static void enableShortKey(JTextComponent text, boolean enable) {
		io.github.geniot.jortho.SpellChecker.enableShortKey(text, enable);
	}

	public static void enablePopup(JTextComponent text, boolean enable, boolean withLanguages) {
		io.github.geniot.jortho.SpellChecker.enablePopup(text, enable, withLanguages);
	}

	public static JMenu createCheckerMenu() {
		return io.github.geniot.jortho.SpellChecker.createCheckerMenu();
	}

	/**
	 * Adds each word of the names to the loaded dictionary; does nothing before one is loaded. The served
	 * library keeps its dictionary and Dictionary.add package-private, so they are reached by reflection.
	 */
	private static void addToDictionary(Set<String> names) {
		try {
			Method current = io.github.geniot.jortho.SpellChecker.class.getDeclaredMethod("getCurrentDictionary");
			current.setAccessible(true);
			Object dictionary = current.invoke(null);
			if (dictionary == null) {
				return;
			}
			Method add = dictionary.getClass().getMethod("add", String.class);
			add.setAccessible(true);
			for (String name : names) {
				for (String word : name.trim().split("\\s+")) {
					add.invoke(dictionary, word);
				}
			}
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}
}
