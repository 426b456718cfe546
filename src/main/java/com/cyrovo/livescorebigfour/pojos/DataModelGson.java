/*
 * Plain holder for one league's schedule parsed from JSON; callers walk getDates, then each date's
 * getEvents, then each event's getTeams. Every value, scores included, stays a String as received.
 */
package com.cyrovo.livescorebigfour.pojos;

import java.util.List;

/**
 * Schedule of one league as the feed sends it: dates, each with its games, each with its two teams
 * (away first). Gson fills the fields by their names.
 */
public class DataModelGson {

	/**
	 * Field names must equal the JSON keys; a renamed field stays null, as does any key the feed
	 * leaves out.
	 */
	private List<Date> dates;

	public List<Date> getDates() {
		return dates;
	}

	public static class Date {

		private String date;

		private String today;

		private List<Event> events;

		public String getDate() {
			return date;
		}

		public String getToday() {
			return today;
		}

		public List<Event> getEvents() {
			return events;
		}
	}

	public static class Event {

		private String id;

		private String status;

		private String started;

		private List<Team> teams;

		public String getId() {
			return id;
		}

		public String getStatus() {
			return status;
		}

		public String getStarted() {
			return started;
		}

		public List<Team> getTeams() {
			return teams;
		}
	}

	public static class Team {

		private String abbrev;

		private String name;

		private String score;

		public String getAbbrev() {
			return abbrev;
		}

		public String getName() {
			return name;
		}

		public String getScore() {
			return score;
		}
	}
}
