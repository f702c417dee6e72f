/*
 * Search result with a fixed count for tests: it reports the match count it was built with and
 * puts that count into a sentence. Its action only writes a log line to the "search" session.
 */
package controller.search.unitTests;

import controller.search.SearchResult;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import utils.LoggerManager;

/**
 * Search result returned by {@link MockSearchable}
 *
 */
public class MockResult implements SearchResult{

    private int matches;
    public MockResult(int matches){
        this.matches = matches;
    }

    @Override
    public Action gotoResultAction() {
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                LoggerManager.log("I'm a mock search result action", "search");
            }
        };
    }

    @Override
    public String getResultPresentation() {
        // With 3 matches this gives "your search has found 3 matches".
        return "your search has found " + getNumberOfMatches() + " matches";
    }

    @Override
    public Integer getNumberOfMatches() {
        return matches;
    }

    @Override
    public void clearHighlighting() {
        //Nothing to do here
    }

    @Override
    public boolean getHighlightingNotCleared() {
        // Nothing is ever highlighted, so there is never highlighting left to clear.
        return false;
    }

}
