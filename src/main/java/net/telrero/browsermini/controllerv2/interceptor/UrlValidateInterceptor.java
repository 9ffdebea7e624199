/*
 * Base that claims, in handleUrl and handleUrlOnIntercept, any URL a default Apache Commons
 * UrlValidator accepts (http, https or ftp); subclasses supply the override and response logic.
 */
package net.telrero.browsermini.controllerv2.interceptor;

import net.telrero.browsermini.controllerv2.TabEntity;

import org.apache.commons.validator.routines.UrlValidator;

public abstract class UrlValidateInterceptor implements RequestInterceptor {
	
	private final UrlValidator urlValidator = new UrlValidator();

	@Override
	public boolean handleUrl(String url, TabEntity tab) {
		return urlValidator.isValid(url);
	}
	
	@Override
	public boolean handleUrlOnIntercept(String url) {
		return urlValidator.isValid(url);
	}
}
