/*
 * Servlet that loads configuration once at init and, on GET or POST, writes a critical test line
 * through the shared LogWriter. The response body is left empty.
 */
package com.cytebex.config;

import com.cytebex.logcreation.LogWriter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoadConfig extends HttpServlet {

	public LoadConfig() {
	}

	/**
	 * loadProperty must come before configReader, which calls setters on the bean it creates.
	 */
	public void init() {
		ConfigReader reader = new ConfigReader();
		reader.loadProperty();
		reader.configReader();
		System.out.println("LoadConfig.java :: INFO :: Config Read successfully...");
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {

		LogWriter lw = ConfigParamSetGetBean.getLw();

		try {
			// If init never set the LogWriter, lw is null, and the resulting NullPointerException
			// is caught and printed here.
			lw.writeIntoLog(LogWriter.CRI, "Log writer works");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

}
