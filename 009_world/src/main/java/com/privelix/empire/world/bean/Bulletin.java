package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_bulletin")
@BeanInfo(loadtype = 0)
public class Bulletin extends BaseBean {

	private static final long serialVersionUID = 1L;

}
