/*
 * Unit tests for SurMap: besides forward get, they expect getBackward to return the set of keys
 * mapped to a value, an empty set for a value never put, and that set to follow put, remove and
 * removeBackward.
 */
package model.unitTests;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import utils.SurMap;

public class SurMapTests extends TestCase {
	// test data
	SurMap<Integer, String> mysur;
	/**
	 * t2 and t3 are both put against s2 in several tests, giving one value with two keys.
	 */
	Integer t1 = 1, t2 = 2, t3 = 3;
	String s1 = "one", s2 = "two";
	// settup data, not in setUp()
	Set<Integer> inSet1, inSet2;

	@Override
	@Before
	public void setUp() throws Exception {
		// new test
		mysur = new SurMap<Integer, String>();
		inSet1 = new HashSet<Integer>();
		inSet2 = new HashSet<Integer>();
	}

	@Override
	@After
	public void tearDown() throws Exception {
		mysur = null;
		inSet1 = null;
		inSet2 = null;
	}

	@Test
	public void testGet() {
		// setup
		mysur.put(t1, s1);
		// check
		assertEquals(s1, mysur.get(t1));
	}

	@Test
	public void testGetBackward1() {
		// setup
		mysur.put(t1, s1);
		mysur.put(t2, s2);
		mysur.put(t3, s2);
		inSet1.add(t1);
		inSet2.add(t2);
		inSet2.add(t3);
		// check
		assertEquals(inSet2, mysur.getBackward(s2));
		// checl for no put thing
		assertEquals(new HashSet<String>(), mysur.getBackward("none for me"));
	}

	@Test
	public void testRemove() {
		// setup
		mysur.put(t1, s1);
		mysur.put(t2, s2);
		mysur.put(t3, s2);
		inSet2.add(t3);
		// test
		mysur.remove(t2);
		// After removing t2, only t3 is left in the key set for s2; removing t3 then leaves an
		// empty set rather than null, and an empty set of any element type equals it.
		assertEquals(inSet2, mysur.getBackward(s2));
		// now with old backward set
		mysur.remove(t3);
		assertEquals(mysur.getBackward(s2), new HashSet<String>());

		// TODO: test with get sets too.
	}

	@Test
	public void testRemoveBackward() {
		// setup
		mysur.put(t1, s1);
		mysur.put(t2, s2);
		mysur.put(t3, s2);
		inSet1.add(t2);
		inSet1.add(t3);
		// test
		Set<Integer> removed = mysur.removeBackward(s2);
		// removeBackward(s2) empties the reverse set, also clears the forward entry for t2, and
		// returns the removed keys 2 and 3.
		assertEquals(new HashSet<String>(), mysur.getBackward(s2));
		assertEquals(null, mysur.get(t2));
		assertEquals(inSet1, removed);
	}

}
