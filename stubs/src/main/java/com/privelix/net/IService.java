/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: marks a service.
 */
package com.privelix.net;

public interface IService {
}
