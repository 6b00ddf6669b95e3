package com.privelix.empire.battle.bean;

/**
 * Battle item definition sent by the world server: type picks how it acts, relationId the skill or item it gives.
 */
public class Props {

	/**
	 * The property names are read from the world server's data; renaming one drops that field on
	 * reading.
	 */
	private int id;
	private int type;
	private int grade;
	private int weight;
	private int relationId;
	private int number;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getRelationId() {
		return relationId;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
