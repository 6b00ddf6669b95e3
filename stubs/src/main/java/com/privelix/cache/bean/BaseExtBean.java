/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: a bean whose
 * properties outside its columns (the @Transient getters and the @JsonProperty fields) are kept
 * too: CacheService stores the bean as JSON (Jackson) in the extra column "ext_data".
 */
package com.privelix.cache.bean;

public class BaseExtBean extends BaseBean {

	private static final long serialVersionUID = 1L;
}
