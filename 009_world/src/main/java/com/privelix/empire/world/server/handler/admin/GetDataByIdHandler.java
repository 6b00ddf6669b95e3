/*
 * Answers an admin request for a single record: the request's select type picks which game service
 * to query by id, and the record found is turned into a JSON string stored as the result's
 * content. Most cases serialize the bean whole with JSONObject.fromObject. The activity and
 * activity template cases instead copy chosen fields into a Properties map and wrap it in a
 * one-element JSON array. A missing record, or any exception during lookup or serialization,
 * yields an empty content string. The result carries the request's session id and serial and is
 * always written back to the requesting admin session.
 */
package com.privelix.empire.world.server.handler.admin;

import com.privelix.empire.protocol.data.admin.GetDataById;
import com.privelix.empire.protocol.data.admin.GetDataByIdResult;
import com.privelix.empire.world.bean.ActivitiesInfoTemplate;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Bulletin;
import com.privelix.empire.world.bean.DailyMap;
import com.privelix.empire.world.bean.DownloadReward;
import com.privelix.empire.world.bean.Integral;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.PetSkill;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.bean.WishItem;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.AdminSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class GetDataByIdHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// The admin session the request arrived on; the reply goes back through it at the end.
		AdminSession session = (AdminSession) data.getHandlerSource();
		// Built before the try so that even a failed lookup still produces a reply tied to the
		// same session id and serial.
		GetDataByIdResult getDataByIdResult = new GetDataByIdResult(data.getSessionId(), data.getSerial());
		try {
			GetDataById getDataById = (GetDataById) data;
			int id = getDataById.getId();
			// Only the listed select type codes are served; an unknown code falls to default, and
			// the reply goes out with its content never set.
			switch (getDataById.getSelectType()) {
			case 2:
				Bulletin bulletin = ServiceManager.getManager().getBulletinService().findById(id);
				JSONObject bulletinObj = JSONObject.fromObject(bulletin);
				getDataByIdResult.setContent(bulletinObj.toString());
				break;
			case 4:
				Mail mail = ServiceManager.getManager().getMailService().getMail(id);
				// A null mail means no row for that id; the admin tool then receives an empty
				// string rather than JSON.
				if (mail != null) {
					getDataByIdResult.setContent(JSONObject.fromObject(mail).toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 11:
				ActivityInfo activitiesInfo = ServiceManager.getManager().getActivitiesInfoService()
						.getActivityInfoById(id);
				// The activity is returned as a JSON array holding one object, not as a bare
				// object like the other cases.
				JSONArray activityArray = new JSONArray();
				if (activitiesInfo != null) {
					// Properties is a Hashtable, whose put rejects null values, so each nullable
					// string below is replaced by an empty string before it is stored.
					Properties properties = new Properties();
					properties.put("id", activitiesInfo.getId());
					properties.put("title", activitiesInfo.getTitle() == null ? "" : activitiesInfo.getTitle());
					properties.put("content", activitiesInfo.getContent() == null ? "" : activitiesInfo.getContent());
					properties.put("contentByHtml",
							activitiesInfo.getContentByHtml() == null ? "" : activitiesInfo.getContentByHtml());
					properties.put("version", activitiesInfo.getVersion());
					// Dates are sent as whole epoch seconds: for example 1500000000123 ms divided
					// by 1000 gives 1500000000, with the milliseconds dropped by integer division.
					properties.put("startTime", activitiesInfo.getStartTime().getTime() / 1000);
					properties.put("endTime", activitiesInfo.getEndTime().getTime() / 1000);
					properties.put("attribute", activitiesInfo.getAttribute());
					properties.put("activityType", activitiesInfo.getActivityType());
					properties.put("status", activitiesInfo.getStatus());
					properties.put("remark", activitiesInfo.getRemark() == null ? "" : activitiesInfo.getRemark());
					properties.put("tips", activitiesInfo.getTips() == null ? "" : activitiesInfo.getTips());
					properties.put("finishCondition",
							activitiesInfo.getFinishCondition() == null ? "" : activitiesInfo.getFinishCondition());
					properties.put("itemFormula",
							activitiesInfo.getItemFormula() == null ? "" : activitiesInfo.getItemFormula());
					properties.put("itemRemark",
							activitiesInfo.getItemRemark() == null ? "" : activitiesInfo.getItemRemark());
					properties.put("mailTitle",
							activitiesInfo.getMailTitle() == null ? "" : activitiesInfo.getMailTitle());
					properties.put("mailContents",
							activitiesInfo.getMailContents() == null ? "" : activitiesInfo.getMailContents());
					// StringUtils.defaultString does the same null-to-empty replacement as the
					// ternaries above.
					properties.put("channels", StringUtils.defaultString(activitiesInfo.getChannels()));
					properties.put("key", StringUtils.defaultString(activitiesInfo.getKey()));
					activityArray.add(properties);
					getDataByIdResult.setContent(activityArray.toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 20:
				WishItem wishItem = ServiceManager.getManager().getLotteryService().getById(id);
				if (wishItem != null) {
					Properties properties = new Properties();
					properties.put("id", wishItem.getId());
					properties.put("rate", wishItem.getRate());
					properties.put("reward", wishItem.getReward());
					// reward_rate and type are fixed values in the reply and are not read from the
					// wish item.
					properties.put("reward_rate", "-1");
					properties.put("type", 0);
					getDataByIdResult.setContent(JSONObject.fromObject(properties).toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 24:
				// Same skill lookup as case 138; both codes return the skill bean serialized
				// whole.
				Skill tools = ServiceManager.getManager().getSkillService().getSkillById(id);
				if (tools != null) {
					JSONObject toolsObj = JSONObject.fromObject(tools);
					getDataByIdResult.setContent(toolsObj.toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 47:
				DownloadReward downloadReward = ServiceManager.getManager().getDownloadRewardService()
				.getDownloadRewardById(id);
				if (downloadReward != null) {
					getDataByIdResult.setContent(JSONObject.fromObject(downloadReward).toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;

			case 52:
				ActivitiesInfoTemplate activitiesInfoTemplate = ServiceManager.getManager()
						.getActivitiesInfoTemplateService().getActivitiesInfoTemplateById(id);
				// Like case 11, the template is wrapped in a one-element array; its mail body goes
				// under the key mailContent, whereas activities use mailContents.
				JSONArray activityArrays = new JSONArray();
				if (activitiesInfoTemplate != null) {
					// Only remark, tips, itemRemark, mailTitle and mailContent are null-guarded
					// here; a null in another field makes the Hashtable put throw, and the catch
					// below turns that into empty content.
					Properties properties = new Properties();
					properties.put("id", activitiesInfoTemplate.getId());
					properties.put("title", activitiesInfoTemplate.getTitle());
					properties.put("content", activitiesInfoTemplate.getContent());
					properties.put("contentByHtml", activitiesInfoTemplate.getContentByHtml());
					// getTime is called on startTime and endTime, so both must be non-null; the
					// same holds in case 11.
					properties.put("startTime", activitiesInfoTemplate.getStartTime().getTime() / 1000);
					properties.put("endTime", activitiesInfoTemplate.getEndTime().getTime() / 1000);
					properties.put("attribute", activitiesInfoTemplate.getAttribute());
					properties.put("activityType", activitiesInfoTemplate.getActivityType());
					properties.put("status", activitiesInfoTemplate.getStatus());
					properties.put("remark",
							activitiesInfoTemplate.getRemark() == null ? "" : activitiesInfoTemplate.getRemark());
					properties.put("tips",
							activitiesInfoTemplate.getTips() == null ? "" : activitiesInfoTemplate.getTips());
					properties.put("finishCondition", activitiesInfoTemplate.getFinishCondition());
					properties.put("itemFormula", activitiesInfoTemplate.getItemFormula());
					properties.put("itemRemark",
							activitiesInfoTemplate.getItemRemark() == null ? "" : activitiesInfoTemplate.getItemRemark());
					properties.put("mailTitle",
							activitiesInfoTemplate.getMailTitle() == null ? "" : activitiesInfoTemplate.getMailTitle());
					properties.put("mailContent",
							activitiesInfoTemplate.getMailContent() == null ? "" : activitiesInfoTemplate.getMailContent());
					activityArrays.add(properties);
					getDataByIdResult.setContent(activityArrays.toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 121:
				DailyMap dailyMap = ServiceManager.getManager().getMapService().getDailyMap(id);
				if (dailyMap != null) {
					getDataByIdResult.setContent(JSONObject.fromObject(dailyMap).toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 107:
				PetSkill petSkill = ServiceManager.getManager().getPetSkillService().getPerSkill(id);
				if (petSkill != null) {
					getDataByIdResult.setContent(JSONObject.fromObject(petSkill).toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 138:
				Skill skill = ServiceManager.getManager().getSkillService().getSkillById(id);
				if (skill != null) {
					getDataByIdResult.setContent(JSONObject.fromObject(skill).toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 142:
				Integral integral = ServiceManager.getManager().getIntegralService().getIntegeralById(id);
				if (integral != null) {
					getDataByIdResult.setContent(JSONObject.fromObject(integral).toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			case 157:
				Item item = ServiceManager.getManager().getItemService().getItemById(id);
				if (item != null) {
					getDataByIdResult.setContent(JSONObject.fromObject(item).toString());
				} else {
					getDataByIdResult.setContent("");
				}
				break;
			default:
				break;

			}
		} catch (Exception e) {
			// Any failure, including a failed cast of the request or a null date, is printed and
			// answered with empty content rather than propagated.
			e.printStackTrace();
			getDataByIdResult.setContent("");
		}
		
		// Reached on every path, so the admin side gets exactly one reply per request.
		session.write(getDataByIdResult);
	}

	/**
	 * 计算距结束日期剩余的天数
	 * 
	 * @param endDate
	 * @return -1 : 结束日期早于今年
	 */
	private int daysLeft(Date endDate) {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int day = cal.get(Calendar.DAY_OF_YEAR);
		int maxDay = cal.getMaximum(Calendar.DAY_OF_YEAR);

		cal.setTime(endDate);
		int endYear = cal.get(Calendar.YEAR);
		int endDay = cal.get(Calendar.DAY_OF_YEAR);
		if (year == endYear) {
			return endDay - day;
		} else if (endYear > year) {
			day++;
			return maxDay - day + endDay;
		}
		return -1;
	}
}
