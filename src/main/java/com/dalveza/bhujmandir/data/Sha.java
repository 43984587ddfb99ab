package com.dalveza.bhujmandir.data;

/**
 * One verse as DataAdapter reads it for a page: its id, its text in one language and its meaning.
 */
public class Sha {

	private int id;
	private String description;
	private String meaning;

	public void setId(int id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}
}
