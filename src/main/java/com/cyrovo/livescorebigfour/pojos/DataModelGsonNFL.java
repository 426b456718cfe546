/*
 * Same shape as DataModelGson with one extra level: getDates gives week groups, and each group's
 * getDays gives the dated lists of games and teams. The nested types are separate classes, not
 * shared with DataModelGson.
 */
package com.cyrovo.livescorebigfour.pojos;

import java.util.List;

/**
 * NFL schedule as the feed sends it: weeks, each with its days, each with its games. Gson fills
 * the fields by their names.
 */
public class DataModelGsonNFL {

	/**
	 * Named dates to match the JSON key, though its elements are Days, the week groups.
	 */
	private List<Days> dates;

	public List<Days> getDates() {
		return dates;
	}

	public static class Days {

		private String week;

		/**
		 * Also a JSON key name; it holds Date objects.
		 */
		private List<Date> days;

		public String getWeek() {
			return week;
		}

		public List<Date> getDays() {
			return days;
		}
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
