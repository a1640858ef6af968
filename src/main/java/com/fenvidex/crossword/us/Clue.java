package com.fenvidex.crossword.us;

import java.util.List;

/**
 * A clue whose cells run from its own cell across or down to a block or the edge of the grid.
 */
public class Clue {

	public final int number;
	public final String direction;
	public final String text;
	private final List grid;
	private final int row;
	private final int column;

	Clue(List grid, int number, String direction, int row, int column, String text) {
		this.grid = grid;
		this.number = number;
		this.direction = direction;
		this.row = row;
		this.column = column;
		this.text = text;
	}

	/**
	 * The player's letters in this clue's cells, '.' where empty.
	 */
	public char[] getLetters() {
		return fill(null);
	}

	/**
	 * Writes the answer's letters into the cells; cells past its end, or under a character that is
	 * no letter, are left empty.
	 */
	public void setLetters(String answer) {
		fill(answer.toUpperCase());
	}

	private char[] fill(String answer) {
		StringBuilder s = new StringBuilder();
		int down = "Across".equals(direction) ? 0 : 1;
		for (int r = row, c = column; r < grid.size() && c < ((char[]) grid.get(r)).length; r += down, c += 1 - down) {
			char[] cells = (char[]) grid.get(r);
			if (cells[c] == '#') {
				break;
			}
			if (answer != null) {
				int i = s.length();
				cells[c] = i < answer.length() && Character.isLetter(answer.charAt(i)) ? answer.charAt(i) : '.';
			}
			s.append(cells[c]);
		}
		return s.toString().toCharArray();
	}

	public String toString() {
		return number + " " + direction + ": " + text;
	}
}
