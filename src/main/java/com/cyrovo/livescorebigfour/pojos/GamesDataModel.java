package com.cyrovo.livescorebigfour.pojos;

/**
 * Holds one row of game data as plain get/set properties with no validation. Every field starts as
 * null until its setter is called.
 */
public class GamesDataModel {

	private String awayTeam;

	private String awayTeamAbbrev;

	/**
	 * Scores are kept as text, so they must be parsed before any numeric comparison. Sorting them
	 * as strings puts "10" before "9".
	 */
	private String awayTeamScore;

	private String date;

	private String homeTeam;

	private String homeTeamAbbrev;

	private String homeTeamScore;

	private String id;

	/**
	 * Boxed Boolean, so it may be null. Unboxing it directly, as in if (model.getIsHeader()),
	 * throws NullPointerException when it was never set.
	 */
	private Boolean isHeader;

	/**
	 * Boxed Integer, so it is null when unset, and comparing it with == against an int unboxes and
	 * may throw.
	 */
	private Integer seasonType;

	private String started;

	private String status;

	private String today;
	
	/**
	 * Stored exactly as set; nothing here checks it against the abbreviations CityAbbrev knows.
	 */
	private String sportAbbrev;


	/**
	 * 
	 * @return The awayTeam
	 */
	public String getAwayTeam() {
		return awayTeam;
	}

	/**
	 * 
	 * @param awayTeam
	 *            The awayTeam
	 */
	public void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	/**
	 * 
	 * @return The awayTeamAbbrev
	 */
	public String getAwayTeamAbbrev() {
		return awayTeamAbbrev;
	}

	/**
	 * 
	 * @param awayTeamAbbrev
	 *            The awayTeamAbbrev
	 */
	public void setAwayTeamAbbrev(String awayTeamAbbrev) {
		this.awayTeamAbbrev = awayTeamAbbrev;
	}

	/**
	 * 
	 * @return The awayTeamScore
	 */
	public String getAwayTeamScore() {
		return awayTeamScore;
	}

	/**
	 * 
	 * @param awayTeamScore
	 *            The awayTeamScore
	 */
	public void setAwayTeamScore(String awayTeamScore) {
		this.awayTeamScore = awayTeamScore;
	}

	/**
	 * 
	 * @return The date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * 
	 * @param date
	 *            The date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * 
	 * @return The homeTeam
	 */
	public String getHomeTeam() {
		return homeTeam;
	}

	/**
	 * 
	 * @param homeTeam
	 *            The homeTeam
	 */
	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	/**
	 * 
	 * @return The homeTeamAbbrev
	 */
	public String getHomeTeamAbbrev() {
		return homeTeamAbbrev;
	}

	/**
	 * 
	 * @param homeTeamAbbrev
	 *            The homeTeamAbbrev
	 */
	public void setHomeTeamAbbrev(String homeTeamAbbrev) {
		this.homeTeamAbbrev = homeTeamAbbrev;
	}

	/**
	 * 
	 * @return The homeTeamScore
	 */
	public String getHomeTeamScore() {
		return homeTeamScore;
	}

	/**
	 * 
	 * @param homeTeamScore
	 *            The homeTeamScore
	 */
	public void setHomeTeamScore(String homeTeamScore) {
		this.homeTeamScore = homeTeamScore;
	}

	/**
	 * 
	 * @return The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *            The id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return The isHeader
	 */
	public Boolean getIsHeader() {
		return isHeader;
	}

	/**
	 * 
	 * @param isHeader
	 *            The isHeader
	 */
	public void setIsHeader(Boolean isHeader) {
		this.isHeader = isHeader;
	}

	/**
	 * 
	 * @return The seasonType
	 */
	public Integer getSeasonType() {
		return seasonType;
	}

	/**
	 * 
	 * @param seasonType
	 *            The seasonType
	 */
	public void setSeasonType(Integer seasonType) {
		this.seasonType = seasonType;
	}

	/**
	 * 
	 * @return The started
	 */
	public String getStarted() {
		return started;
	}

	/**
	 * 
	 * @param started
	 *            The started
	 */
	public void setStarted(String started) {
		this.started = started;
	}

	/**
	 * 
	 * @return The status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 
	 * @return The today
	 */
	public String getToday() {
		return today;
	}

	/**
	 * 
	 * @param today
	 *            The today
	 */
	public void setToday(String today) {
		this.today = today;
	}
	
	/**
	 * 
	 * @return The sportAbbrev
	 */
	public String getSportAbbrev() {
		return sportAbbrev;
	}

	/**
	 * 
	 * @param sportAbbrev
	 *            The sportAbbrev
	 */
	public void setSportAbbrev(String sportAbbrev) {
		this.sportAbbrev = sportAbbrev;
	}


}
