/*
 * Operations a spot display offers: add one spot or a list, remove one, or clear all.
 */
package view.elementDisplay;

import java.util.List;

import model.elements.GenericSpot;

public interface ElementDisplayService {
    public void addReferenceElement(GenericSpot spot);
    public void addReferenceElement(List<GenericSpot> refs);
    public void removeReferenceElement(GenericSpot reference);
    void clearAll();
}
