/*
 * Matches project macros against the text typed after the last macro prefix before the caret. It
 * sorts them into names that start with that fragment and names that only contain it. Call doScan
 * before partialMacroPresent, which is true only if a prefix was found and at least one macro
 * matched.
 */
package view.plotSpotDisplay;

import controller.managers.MacroManager;

import java.util.ArrayList;
import java.util.Set;

public class MacroScan
{

	public String preCaret;
	public ArrayList<String> startsWith;
	public ArrayList<String> contains;
	private boolean macroPrefixPresent;
	public MacroManager macroManager;

	public MacroScan(String preCaret, MacroManager macroManager)
	{
		this.macroManager = macroManager;
		this.preCaret = preCaret;
		this.startsWith = new ArrayList<String>();
		this.contains = new ArrayList<String>();
	}

	public synchronized boolean partialMacroPresent()
	{
		if(isMacroPrefixPresent() && (startsWith.size() > 0 || contains.size() > 0))
		{
			return true;
		}
		return false;
	}

	public synchronized void doScan()
	{

		if(preCaret.contains(macroManager.getMacroPrefix()) == false)
		{
			setMacroPrefixPresent(false);
			return;
		}
		setMacroPrefixPresent(true);
		// Keeps only the text after the last prefix: with a prefix of "@@", "hi @@ab @@cd" becomes
		// "cd".
		preCaret = preCaret.substring(preCaret.lastIndexOf(macroManager.getMacroPrefix())+macroManager.getMacroPrefix().length());

		Set<String> projectMacros = macroManager.getAllMacros().keySet();
		if(projectMacros.size() == 0)
		{
			startsWith.removeAll(startsWith);
			contains.removeAll(contains);
		}
		// Starts-with is tested first, so each macro lands in at most one list. An empty fragment
		// matches every macro as starts-with.
		for(String macro:projectMacros)
		{
			if(macro.startsWith(preCaret))
			{
				startsWith.add(macro);
			}
			else
			{
				if(macro.contains(preCaret))
				{
					contains.add(macro);
				}
			}
		}


	}
	public boolean isMacroPrefixPresent() {
		return macroPrefixPresent;
	}
	public void setMacroPrefixPresent(boolean macroPrefixPresent) {
		this.macroPrefixPresent = macroPrefixPresent;
	}
}
