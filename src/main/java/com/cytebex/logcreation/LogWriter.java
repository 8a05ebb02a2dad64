/*
 * Appends timestamped, level-tagged lines to a log file and rolls over to a new numbered file once
 * the current one reaches a size limit. The first call to the four-argument constructor sets
 * class-wide state: base name, a date-and-time suffix, size limit, unit and level threshold. It
 * also opens the shared writer. writeIntoLog filters by level, then under a class lock calls
 * openFile to roll over if needed and writes one tab-separated line. That constructor must run
 * first, or every write fails and is only reported on the console.
 */
package com.cytebex.logcreation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class LogWriter {

	/**
	 * Lower codes are more severe, and each code indexes strLogParam; with logLevel INF (3), ERR
	 * through INF are written and GEN is dropped.
	 */
	public static final int ERR = 0;
	public static final int CRI = 1;
	public static final int IMP = 2;
	public static final int INF = 3;
	public static final int GEN = 4;

	/**
	 * An opt outside 0 to 4 that passes the level filter fails here inside the inner catch, so no
	 * line is written.
	 */
	private String[] strLogParam = { "[   ERROR   ]", "[  CRITICAL ]", "[ IMPORTANT ]", "[INFORMATION]",
			"[   GENRIC  ]" };

	/**
	 * Makes setup happen once for all instances, since the file settings and writer are static.
	 */
	private static boolean isInitialized = false;

	/**
	 * Rollovers keep the same suffix and only raise this index.
	 */
	private static int fileIndex = 0;
	private File file = null;
	private static File fileToOpen = null;
	private String fileName = "";

	private static String orgFileName = "";
	private static String fileNamePost = "";
	private static long maxSizeOfFile = 0;
	private static String sizeIn = "MB";
	/**
	 * Number of kilobytes per unit: 1024 for MB, 1024 * 1024 for GB, and otherwise 1, so the limit
	 * is read as KB.
	 */
	private static int sizeToCheck = 1;
	private static int logLevel = 0;
	private static BufferedWriter bw = null;
	Date date = new Date();

	public LogWriter() {

	}

	public LogWriter(final String fileName, final long maxSizeOfFile, final String sizeIn, final int logLevel) {
		if (!isInitialized) {
			isInitialized = true;
			this.fileName = fileName;
			this.orgFileName = fileName;
			// getYear counts from 1900, so subtracting 100 and adding 2000 gives the four-digit
			// year; hours and minutes are not zero-padded here.
			this.fileNamePost = date.getDate() + "-" + (date.getMonth() + 1) + "-" + (date.getYear() - 100 + 2000)
					+ "_" + date.getHours() + "-" + date.getMinutes();
			this.maxSizeOfFile = maxSizeOfFile;
			this.sizeIn = sizeIn;
			this.logLevel = logLevel;
			this.fileName = orgFileName + "_" + fileNamePost + "_" + fileIndex;
			fileToOpen = new File(this.fileName);
			try {
				// Append mode keeps any existing content of a file with the same name.
				bw = new BufferedWriter(new FileWriter(fileToOpen, true));
			} catch (IOException e) {
				// On failure bw stays null, and each later write fails and is reported.
				System.out.println("LogWriter :: ERR :: Error in open BufferedWriter to write in file...");
			}
			System.out.println("INFO :: FILE OPEN IS " + fileToOpen.getAbsolutePath());
			if (this.sizeIn.equalsIgnoreCase("MB"))
				sizeToCheck = 1024;
			else if (this.sizeIn.equalsIgnoreCase("GB"))
				sizeToCheck = 1024 * 1024;
		} else {
			System.out.println("INFO :: No Need To Initialize...");
		}
	}

	/*
	 * openFile :: Method To open the file for writing data according to file
	 * size -- no arguments
	 */
	private void openFile() {
		try {
			if (fileToOpen.exists()) {
				if (fileToOpen == null)
					return;
				// Whole units are compared, e.g. with MB and a limit of 5, 5,242,880 bytes /
				// 1,048,576 = 5 triggers a switch, while one byte less gives 4.
				if ((fileToOpen.length() / (sizeToCheck * 1024)) >= maxSizeOfFile) {
					// switch file
					fileIndex++;
					fileToOpen = null;
					if (bw != null)
						bw.close();
					fileToOpen = new File(orgFileName + "_" + fileNamePost + "_" + fileIndex);
					bw = new BufferedWriter(new FileWriter(fileToOpen, true));
					System.out.println("File to be open is " + orgFileName + "_" + fileNamePost + "_" + fileIndex);
				}

			}
		} catch (Exception e) {
			System.out.println("ERR :: LogWriter.java :: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void writeIntoLog(final int opt, final String data) {
		if (opt <= logLevel && logLevel >= 0) {

			String className = "";
			String use = "";
			String dateStr = "";
			String outStr = "";
			String timeStr = "";
			int lineNumber = 0;

			Date date = new Date();
			// Built once per call outside the lock, so the timestamp is taken before waiting for
			// other writers.
			dateStr = date.getDate() + "-" + (date.getMonth() + 1) + "-" + (date.getYear() - 100 + 2000);
			// The writer is shared by every instance and thread, so rollover and writing hold one lock.
			synchronized (LogWriter.class) {
				openFile();
				// Throw and catch to read the caller's class and line from the stack trace
				try {
					throw new Exception("");
				} catch (Exception e1) {
					// Index 0 is this method, so index 1 is the code that called writeIntoLog.
					className = e1.getStackTrace()[1].getClassName();
					lineNumber = e1.getStackTrace()[1].getLineNumber();

					try {
						// Pads hours, minutes and seconds to two digits.
						String hr = "" + date.getHours();
						if (hr.length() < 2)
							hr = "0" + hr;
						String min = "" + date.getMinutes();
						if (min.length() < 2)
							min = "0" + min;
						String sec = "" + date.getSeconds();
						if (sec.length() < 2)
							sec = "0" + sec;
						outStr = dateStr + " " + hr + ":" + min + ":" + sec + "\t" + className + "\t" + strLogParam[opt]
								+ "\t" + lineNumber + "\t" + data;
						bw.write(outStr, 0, outStr.length());
						bw.newLine();
						// Flushing after each line makes it reach the file before the lock is
						// released.
						bw.flush();

					} catch (Exception et) {
						System.out.println("ERR :: LogWriter.java :: " + et.getMessage());
						et.printStackTrace();
					}
				}
			}
		}
	}
}
