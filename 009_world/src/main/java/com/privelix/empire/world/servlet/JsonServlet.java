package com.privelix.empire.world.servlet;

import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * An admin servlet that answers GET and POST alike with a JSON object; a request it cannot read
 * is answered with status false.
 */
public abstract class JsonServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private Logger log = Logger.getLogger(getClass());

	/** fills the answer for the request */
	protected abstract void answer(HttpServletRequest req, JSONObject json) throws Exception;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// GET is answered exactly like POST.
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		JSONObject json = new JSONObject();
		try {
			answer(req, json);
		} catch (Exception e) {
			log.error("", e);
			json.put("message", "数据格式填写错误 或 服务器内部错误");
			json.put("status", false);
		}
		resp.setContentType("text/html");
		// Always 200, even on failure, so callers must read "status" (or "code").
		resp.setStatus(HttpServletResponse.SC_OK);
		ServletOutputStream out = resp.getOutputStream();
		// The body is written as UTF-8.
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write(json.toString());
		os.flush();
		os.close();
	}
}
