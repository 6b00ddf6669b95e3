package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_vip")
@BeanInfo(loadtype = 0)
public class VIP extends BaseBean {

	private static final long serialVersionUID = 1L;

}
