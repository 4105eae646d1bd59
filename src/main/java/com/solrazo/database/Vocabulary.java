/*
 * Holds one saved word: its US and UK pronunciation text and sound links, meaning, examples,
 * image, star count, note and favourite flag. VocabularyDao fills it through the full constructor
 * or the setters, and reads it back through the getters.
 */
package com.solrazo.database;

public class Vocabulary {

	/**
	 * Null means the object has no row key yet; VocabularyDao.hasKey tests this, and
	 * updateKeyAfterInsert sets it from the new row id.
	 */
	private Long id;

	private String word;

	private String enUsPron;

	private String enUsMp3;

	private String enUkPron;

	private String enUkMp3;

	private String mean;
	private String examples;
	private String img;
	/**
	 * Stored in a NOT NULL column, so unlike the text fields it always has a value, and that value
	 * is 0 when it was never set.
	 */
	private int stars;
	private String note;

	/**
	 * Stored as 1 or 0 in a NOT NULL column.
	 */
	private boolean favorite;
	
	/**
	 * Leaves every field at its default: id and the text fields are null, stars is 0 and favorite
	 * is false.
	 */
	public Vocabulary(){
		
	}

	/**
	 * The argument order matches columns 0 to 11, the order VocabularyDao.readEntity passes them
	 * in.
	 */
	public Vocabulary(Long id, String word, String enUsPron, String enUsMp3, String enUkPron, String enUkMp3,
			String mean, String examples, String img, int stars, String note, boolean favorite) {
		this.id = id;
		this.word = word;
		this.enUsPron = enUsPron;
		this.enUsMp3 = enUsMp3;
		this.enUkPron = enUkPron;
		this.enUkMp3 = enUkMp3;
		this.mean = mean;
		this.examples = examples;
		this.img = img;
		this.stars = stars;
		this.note = note;
		this.favorite = favorite;
	}
	

	public String getEnUkMp3() {
		return enUkMp3;
	}
	

	public void setId(Long id) {
		this.id = id;
	}

	public void setEnUkMp3(String enUkMp3) {
		this.enUkMp3 = enUkMp3;
	}

	public String getEnUkPron() {
		return enUkPron;
	}

	public void setEnUkPron(String enUkPron) {
		this.enUkPron = enUkPron;
	}

	public String getEnUsMp3() {
		return enUsMp3;
	}

	public void setEnUsMp3(String enUsMp3) {
		this.enUsMp3 = enUsMp3;
	}

	public String getEnUsPron() {
		return enUsPron;
	}

	public void setEnUsPron(String enUsPron) {
		this.enUsPron = enUsPron;
	}

	public String getExamples() {
		return examples;
	}

	public void setExamples(String examples) {
		this.examples = examples;
	}

	public void setMean(String mean) {
		this.mean = mean;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public Long getId() {
		return id;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public String getMean() {
		return mean;
	}

	public String getNote() {
		return note;
	}

	public int getStars() {
		return stars;
	}

	public String getWord() {
		return word;
	}

}
