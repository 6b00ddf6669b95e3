/*
 * Configuration row of tab_fetters with a name, a content string of item ids for each sex and an
 * attribute string. getShapesList turns the boy or girl content into integer ids. isMatch looks up
 * each id as an item through the item service and takes the key of that item's first property as a
 * shape. It then checks that the given shape list contains all of those shapes.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;

/**
 * 功法配置表
 */
@Entity
@Table(name = "tab_fetters")
@BeanInfo(loadtype = 0)
public class ShapeFetter extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	// 名称
	private String name;
	
	// 男孩要求二级功法
    private String content;
	
	// 女孩要求二级功法
	private String content2;
	
	// 属性
	private String attribute;

	@Basic
	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Basic
	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Basic
	@Column(name = "content2")
	public String getContent2() {
		return content2;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}

	@Basic
	@Column(name = "attribute")
	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	
	/**
	 * 获取奖励属性列表
	 * @return
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getPropertyList(){
		// A null or empty attribute string gives a new empty list without calling the parser;
		// otherwise the string is parsed again on every call.
		if(StringUtils.isNotEmpty(attribute)){
			return ServiceUtils.parseParam(attribute);
		}
		return new ArrayList<ServiceUtils.ParamInfo>();
	}
	
	@Transient
	public List<Integer> getShapesList(boolean isBoy){
		List<Integer> shapeList = new ArrayList<Integer>();
		String[] shapesArr = ServiceUtils.getNumberList(isBoy ? content : content2);
		for(String shape : shapesArr){
			// Integer.parseInt throws NumberFormatException for any element that is not a plain
			// integer, and the exception propagates to the caller.
			shapeList.add(Integer.parseInt(shape));
		}
		return shapeList;
	}
	
	/**
	 * 功法是否匹配
	 * @param permenetShapes
	 * @param isBoy
	 * @return
	 */
	@Transient
	public boolean isMatch(List<Integer> permenetShapes,boolean isBoy){
		IItemService itemService = ServiceManager.getManager().getItemService();
		List<Integer> shapeItems = getShapesList(isBoy);
		List<Integer> shapes = new ArrayList<Integer>();
		for(Integer itemId :shapeItems){
			Item item = itemService.getItemById(itemId);
			// Item ids the item service does not know, and items with no properties, are skipped
			// instead of failing the match.
			if(item == null){
				continue;
			}
			List<ServiceUtils.ParamInfo> propertyList = item.getPropertyList();
			if(propertyList == null || propertyList.isEmpty()){
				continue;
			}
			shapes.add(propertyList.get(0).getKey());
		}
		// containsAll ignores order and duplicates. If every item was skipped, shapes is empty and
		// the result is true. For example, shapes [3,5] against required [5] gives true.
		return permenetShapes.containsAll(shapes);
	}
	
}
