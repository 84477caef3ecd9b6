/*
 * Checks a School's configuration. A school is ready when it has its own community system, or when
 * all five demo fields are non-null and its demo has a community system.
 */
package com.melnofen.util;

import com.melnofen.school.config.School;

public class SchoolStatus
{
	public static boolean hasBody(School school)
	{
		return StringUtils.isNotBlank(school.getB2Url());
	}

	public static boolean hasAllFields(School school)
	{
		return school.getDemoId() != null
			&& school.getDemoUser() != null
			&& school.getDemoPassword() != null
			&& school.getDemoName() != null
			&& school.getDemoB2Url() != null;
	}
	
	public static boolean isReady(School school)
	{
		boolean hasAll = hasAllFields(school);
		
		return school.hasCommunitySystem() || (hasAll && school.isDemoHasCommunitySystem());
	}

}
