package com.fenvidex.crossword.us;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the pack files pack&lt;n&gt;.txt beside this class: puzzles separated by a blank line, each
 * its grid rows (# for a block) and then its clue lines, "number direction row column text".
 */
public class PackLoader {

	/**
	 * Every loaded puzzle in pack order; a puzzleId is a place in this list.
	 */
	public static final List puzzles = new ArrayList();
	private static final Set loadedPacks = new HashSet();

	/**
	 * Loading a pack again adds nothing.
	 */
	public static synchronized void loadPack(int n) {
		if (!loadedPacks.add(n)) {
			return;
		}
		Puzzle puzzle = null;
		int puzzleIndex = 0;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(PackLoader.class.getResourceAsStream("pack" + n + ".txt"), "UTF-8"))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().isEmpty()) {
					puzzle = null;
				} else {
					if (puzzle == null) {
						puzzle = new Puzzle(n, puzzleIndex++);
						puzzles.add(puzzle);
					}
					if (Character.isDigit(line.charAt(0))) {
						String[] f = line.split(" ", 5);
						puzzle.addClue(new Clue(puzzle.grid, Integer.parseInt(f[0]), f[1], Integer.parseInt(f[2]), Integer.parseInt(f[3]), f[4]));
					} else {
						puzzle.grid.add(line.replaceAll("[^#]", ".").toCharArray());
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read pack " + n, e);
		}
	}
}
