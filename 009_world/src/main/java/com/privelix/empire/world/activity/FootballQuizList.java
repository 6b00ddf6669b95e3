/*
 * Keeps football quizzes in memory, keyed by quiz id, as a singleton loaded from a JSON array
 * stored in Redis under FOOTBALL_QUIZ_KEY. getInstance runs init once under a class lock. init
 * builds a fresh list and publishes it at the end, so running init again after updateQuiz2Redis
 * reloads the quizzes. When two quizzes share an id, the later one in the array replaces the
 * earlier.
 */
package com.privelix.empire.world.activity;

import com.privelix.empire.world.Server;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class FootballQuizList {
    
    private static FootballQuizList instance = null;
    
    private Map<Integer, FootballQuiz> quizMap = new HashMap<Integer, FootballQuiz>();
    
    public static final String FOOTBALL_QUIZ_KEY = "FOOTBALL:QUIZ";
    
    public static final String FOOTBALL_QUIZ_SUMMARY_KEY = "FOOTBALL:QUIZ:SUMMARY";
    
    /**
     * Computed when the class loads, from the server id in Server.config, so that config must be
     * set before this class is first used; the other two keys have no server prefix.
     */
    public static final String FOOTBALL_QUIZ_USER_KEY = Server.config.getServerId() + ":FOOTBALL:QUIZ:USER";
    
    public static FootballQuizList getInstance() {
        if (instance == null) {
            synchronized (FootballQuizList.class) {
                if (instance == null) {
                    init();
                }
            }
        }
        return instance;
    }
    
    public static void init() {
        FootballQuizList quizList = new FootballQuizList();
        String quizConfigStr = getQuizFromRedis();
        if (StringUtils.isNotEmpty(quizConfigStr)) {
            JSONArray quizArr = JSONArray.fromObject(quizConfigStr);
            for (int i = 0; i < quizArr.size(); i++) {
                JSONObject json = quizArr.getJSONObject(i);
                // json-lib maps each object onto FootballQuiz through its setters; an empty Redis
                // value arrives here as "[]" and leaves the map empty.
                FootballQuiz quiz = (FootballQuiz) JSONObject.toBean(json, FootballQuiz.class);
                quizList.getQuizMap().put(quiz.getId(), quiz);
            }
        }
        instance = quizList;
    }
    
    public Map<Integer, FootballQuiz> getQuizMap() {
        return quizMap;
    }
    
    public void setQuizMap(Map<Integer, FootballQuiz> quizMap) {
        this.quizMap = quizMap;
    }
    
    public static String getQuizFromRedis() {
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        String val = redisService.getValue(FOOTBALL_QUIZ_KEY);
        if (StringUtils.isEmpty(val)) {
            val = "[]";
        }
        return val;
    }
    
    /**
     * Writes "[]" in place of null or empty text, matching the default that getQuizFromRedis
     * reads. The in-memory map is left unchanged until init runs again.
     */
    public static void updateQuiz2Redis(String quizConfig) {
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        if (StringUtils.isEmpty(quizConfig)) {
            quizConfig = "[]";
        }
        redisService.setVal(FOOTBALL_QUIZ_KEY, quizConfig);
    }
}
